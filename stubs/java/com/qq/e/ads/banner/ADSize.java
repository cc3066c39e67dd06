// Stand-in for the Tencent ad SDK (com.qq.e.ads.banner): plain, shows no ad.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
