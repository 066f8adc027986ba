/*
 * Checks that Reflector finds private methods declared only in Base through a Sub instance, both
 * by exact and by compatible parameter types. It also checks setting a field, constructing an
 * object by class name, and how a missing class or method is reported.
 */
package com.prisalix.fihuv.ulmwxq.common.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ReflectorTest {
	public static class Base {
		private String name = "base";
		private String greet(String who) { return "hi " + who; }
		/**
		 * The parameter is CharSequence, so a String argument matches only as a compatible type,
		 * not an exact one.
		 */
		private String describe(CharSequence text) { return "text " + text; }
	}
	public static class Sub extends Base {
		public Sub() {}
	}

	@Test
	public void invokeFindsExactThenCompatibleMethodsUpTheHierarchy() {
		Reflector sub = Reflector.wrap(new Sub());
		assertEquals("hi bob", sub.invoke("greet", "bob").get());
		assertEquals("text abc", sub.invoke("describe", "abc").get());
		assertEquals("hi ann", sub.invokeWithTypes("greet", new Class<?>[] {String.class}, "ann").get());
	}

	@Test
	public void setFieldAndNewInstance() {
		Sub sub = Reflector.forName(Sub.class.getName()).newInstance().get();
		Reflector.wrap(sub).setField("name", "changed");
		// Reading Base's private field directly compiles because nested classes share the outer
		// class's access.
		assertEquals("changed", ((Base) sub).name);
	}

	@Test
	public void missingClassAndMethod() {
		try {
			Reflector.forName("no.such.Clazz");
			fail();
		} catch (AssetException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
		// invokeSafe on a missing method gives a wrapper whose get returns null instead of
		// throwing.
		assertNull(Reflector.wrap(new Sub()).invokeSafe("missing", null).get());
	}
}
