package com.prisalix.fihuv.ulmwxq.common.reflect;

import com.prisalix.fihuv.ulmwxq.common.text.NameResolver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射库
 */
public class Reflector {
	private static final Map<String, Class<?>> PRIMITIVE_TYPES = new HashMap<String, Class<?>>();
	static {
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), byte.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), int.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), char.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), boolean.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), short.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), long.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), float.class);
		PRIMITIVE_TYPES.put(NameResolver.resolve("", ""), double.class);
	}
	private static Class<?> loadClass(String name, ClassLoader classLoader) {
		try {
			if (classLoader == null)
				return Class.forName(name);
			else
				return Class.forName(name, true, classLoader);
		} catch (ClassNotFoundException e) {
			throw new AssetException(e);
		}
	}
	
	// Factories
	public static Reflector forName(String name) {
		return wrapClass(loadClass(name, null));
	}
	public static Reflector forName(String name, ClassLoader classLoader) {
		return wrapClass(loadClass(name, classLoader));
	}
	private static Reflector wrapClass(Class<?> clazz) {
		return new Reflector(clazz);
	}
	public static Reflector wrap(Object object) {
		return new Reflector(object);
	}
	
	// Wrapped Object
	final Object target;
	private final boolean targetIsClass;
	// Constructor
	private Reflector(Class<?> clazz) {
		this.target = clazz;
		this.targetIsClass = true;
	}
	private Reflector(Object object) {
		this.target = object;
		this.targetIsClass = false;
	}
	
	// Utility methods...
	private Class<?> getType() {
		if (targetIsClass) {
			return (Class<?>)target;
		} else {
			return target.getClass();
		}
	}
	
	private static Field findField(Class<?> clazz, String name) {
		try {
			return clazz.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (Exception e) {
			throw new AssetException(e);
		}
	}
	
	/** Maps a primitive type to its wrapper class; other types are returned unchanged. */
	private static Class<?> wrapPrimitive(Class<?> type) {
		if (type != null && type.isPrimitive()) {
			if (boolean.class == type) {
				type = Boolean.class;
			} else if (int.class == type) {
				type = Integer.class;
			} else if (long.class == type) {
				type = Long.class;
			} else if (short.class == type) {
				type = Short.class;
			} else if (byte.class == type) {
				type = Byte.class;
			} else if (double.class == type) {
				type = Double.class;
			} else if (float.class == type) {
				type = Float.class;
			} else if (char.class == type) {
				type = Character.class;
			} else if (void.class == type) {
				type = Void.class;
			} else {
				// Should never get here
				type = null;
			}
		}
		return type;
	}
	
	private static boolean matchTypes(final Class<?>[] types, final Class<?>[] otherTypes) {
		if (types.length != otherTypes.length) {
			return false;
		}
		for (int i = 0; i < otherTypes.length; i++) {
			if (otherTypes[i] == NullArg.class) {
				// Null parameter, unable to determine type, use declared type
				continue;
			}
			// Primitive arguments are automatically autoboxed when invoked using reflection
			if (!wrapPrimitive(types[i]).isAssignableFrom(wrapPrimitive(otherTypes[i]))) {
				return false;
			}
		}
		return true;
	}
	
	private static Method findMethod(Class<?> clazz, String name, Class<?>[] types) {
		try {
			return clazz.getDeclaredMethod(name, types);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (Exception e) {
			throw new AssetException(e);
		}
	}
	
	private static Constructor<?> findConstructor(Class<?> clazz, Class<?>[] types) {
		try {
			return clazz.getConstructor(types);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (Exception e) {
			throw new AssetException(e);
		}
	}
	
	private static Class<?>[] typesOf(Object... values) {
		if (values == null) {
			return new Class<?>[0];
		}
		Class<?>[] result = new Class<?>[values.length];
		for (int i = 0; i < values.length; i++) {
			Object value = values[i];
			result[i] = (value == null) ? NullArg.class : value.getClass();
		}
		return result;
	}
	
	private static Reflector invokeMethod(Method method, Object object, Object... values) {
		try {
			method.setAccessible(true);
			Object result = method.invoke(object, values);
			if (method.getReturnType() == void.class) { // Void return type, use instance
				return wrap(object);
			} else { // Object return type
				return wrap(result);
			}
		} catch (Exception e) {
			throw new AssetException(e);
		}
	}
	
	private static Reflector invokeConstructor(Constructor<?> constructor, Object... values) {
		try {
			constructor.setAccessible(true);
			return wrap(constructor.newInstance(values));
		} catch (Exception e) {
			throw new AssetException(e);
		}
	}
	
	// Methods
	/** Returns the wrapped object */
	@SuppressWarnings("unchecked")
	public final <T> T get() {
		return (T) target;
	}
	
	/**
	 * Sets the value of a field as a Object.
	 * @param name the field name
	 * @param value the value to set; this can be a {@link Reflector} instance or the real object
	 */
	public final Reflector setField(String name, Object value) {
		try {
			Class<?> type = getType();
			if (type == null) {
				throw new AssetException(NameResolver.resolve("", ""));
			}
			// Search in Class Hierarchy
			while (type != null) {
				Field field = findField(type, name);
				if (field != null) {
					field.setAccessible(true);
					field.set(target, value instanceof Reflector ? ((Reflector) value).target : value);
					return this;
				}
				type = type.getSuperclass();
			}
			throw new AssetException(NameResolver.resolve("", ""));
		} catch (IllegalAccessException e) {
			throw new AssetException(e);
		}
	}
	
	/**
	 * Invokes a method with a set of parameter argument values.
	 * <p>
	 * An exact declared match is searched in the class hierarchy first; if none is found,
	 * any declared method with the same name and compatible parameter types is used.
	 * 
	 * @param name the method name
	 * @param varargs the method arguments
	 */
	public final Reflector invoke(String name, Object... varargs) {
		Class<?>[] types = typesOf(varargs);
		Class<?> type = getType();
		if (type == null) {
			throw new AssetException(NameResolver.resolve("", ""));
		}
		// Search in Class Hierarchy
		while (true) {
			Method method;
			Class<?> parent = getType();
			if (type == null) { // Search "type-less"
				method = null;
				while (parent != null) { // Search in class hierarchy
					for (Method otherMethod : parent.getDeclaredMethods()) {
						if (otherMethod.getName().equals(name)
							&& matchTypes(otherMethod.getParameterTypes(), types)) {
							method = otherMethod;
							break;
						}
					}
					if (method == null) {
						parent = parent.getSuperclass();
					} else {
						break;
					}
				}
				if (method == null) {
					throw new AssetException(NameResolver.resolve("", ""));
				}
			} else { // Search concrete type
				method = findMethod(type, name, types);
				if (method == null) {
					type = type.getSuperclass();
					continue;
				}
			}
			return invokeMethod(method, targetIsClass ? null : target, varargs);
		}
	}
	
	/** Invokes a method without any arguments */
	public final Reflector invokeNoArgs(String name) {
		return invoke(name, new Object[0]);
	}
	
	/** Invokes a method with the given parameter types and parameter values. */
	public final Reflector invokeWithTypes(String name, Class<?>[] types, Object... values) {
		Class<?> type = getType();
		if (type == null) {
			throw new AssetException(NameResolver.resolve("", ""));
		}
		// Search in Class Hierarchy
		while (type != null) {
			Method method = findMethod(type, name, types);
			if (method != null) {
				return invokeMethod(method, targetIsClass ? null : target, values);
			}
			type = type.getSuperclass();
		}
		throw new AssetException(NameResolver.resolve("", ""));
	}
	
	// Create
	/** Creates a new instance by invoking the default Constructor */
	public final Reflector newInstance() {
		Object[] values = new Object[0];
		Class<?>[] types = typesOf(values);
		Class<?> type = getType();
		if (type == null) {
			throw new AssetException(NameResolver.resolve("", ""));
		}
		// Search in Class Hierarchy
		while (true) {
			Constructor<?> constructor;
			Class<?> parent = getType();
			if (type == null) { // Search "type-less"
				constructor = null;
				while (parent != null) { // Search in class hierarchy
					for (Constructor<?> otherConstructor : parent.getDeclaredConstructors()) {
						if (matchTypes(otherConstructor.getParameterTypes(), types)) {
							constructor = otherConstructor;
							break;
						}
					}//end of for statement
					if (constructor == null) {
						parent = parent.getSuperclass();
					} else {
						break;
					}
				}//end of while statement
				if (constructor == null) {
					throw new AssetException(NameResolver.resolve("", ""));
				}
			}
			else { // Search concrete type
				constructor = findConstructor(type, types);
				if (constructor == null) {
					type = type.getSuperclass();
					continue;
				}
			}
			return invokeConstructor(constructor, values);
		}//end of while statement
	}
	/** Like invoke, but wraps null instead of throwing an AssetException. */
	public final <T> Reflector invokeSafe(String name, T defValue, Object... argv) {
		try {
			return invoke(name, argv);
		} catch (AssetException ex) {
			return new Reflector((Object)null);
		}
	}
	
	
}//end of Reflector
