// Stand-in for the UU ad SDK's ad listener.
package com.prisalix.fihuv.uuim.std;

public interface ISpotListener {
    void onLoadSucc();

    void onLoadFail(int code);

    void onShow();

    void onShowFail(int code);

    void onClose();

    void onClick();
}
