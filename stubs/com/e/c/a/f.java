// Stand-in for the ad SDK's interstitial listener (not rebuilt).
package com.e.c.a;

public interface f {
    void a();

    void b();

    void c();
}
