// Stand-in for the UU ad SDK's start listener.
package com.prisalix.fihuv.sdk;

public interface IStdListener {
    void notifyFirstInit();

    void notifyInitDone();

    void notifyInitFail();

    void notifyPreInitDone();
}
