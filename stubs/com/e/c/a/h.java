// Stand-in for the ad SDK's rewarded video listener (not rebuilt): d() reward granted, b() closed.
package com.e.c.a;

public interface h {
    void a();

    void b();

    void c();

    void d();
}
