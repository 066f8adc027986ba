// Stand-in for the UU ad SDK's settings.
package com.prisalix.fihuv.sdk;

public class Cfg {
    public String mChannelID;
}
