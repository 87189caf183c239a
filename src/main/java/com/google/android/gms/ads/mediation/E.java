/*
 * Holds the fields of one native ad. Setter overloads write the fields and getters read them back,
 * with no checks, so nulls are accepted and lists, views and objects stay the same references.
 * t.onAdLoaded takes an instance of this type. Method letters do not match field letters, so trace
 * each getter to its setter by field. The Bundle exists from construction, and the view hooks and
 * p() do nothing here.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzard;

import java.util.List;
import java.util.Map;

@zzard
public class E {
    private com.google.android.gms.ads.b.c.b_2 d;
    private List<com.google.android.gms.ads.b.c.b_2> b;
    private String a;
    private String c;
    private String i;
    private String e;
    private String f_3;
    private String h;
    private Double g;
    private com.google.android.gms.ads.n j;
    private boolean k;
    private boolean p;
    private View m;
    private boolean q;
    private Object n;
    /**
     * Created with the object, so e() never returns null and callers fill this same Bundle.
     */
    private Bundle o = new Bundle();
    private View l;

    /**
     * Keeps the caller's list itself, so later changes to that list show through h().
     */
    public final void a(List<com.google.android.gms.ads.b.c.b_2> list) {
        this.b = list;
    }

    /**
     * Sets c, which c() returns.
     */
    public final void b(String str) {
        this.c = str;
    }

    /**
     * Sets e, which d() returns, not c().
     */
    public final void c(String str) {
        this.e = str;
    }

    /**
     * Sets a, which f() returns.
     */
    public final void d(String str) {
        this.a = str;
    }

    /**
     * Sets i, which k() returns.
     */
    public final void e(String str) {
        this.i = str;
    }

    public final void f(String str) {
        this.h = str;
    }

    public final com.google.android.gms.ads.b.c.b_2 g() {
        return this.d;
    }

    public final List<com.google.android.gms.ads.b.c.b_2> h() {
        return this.b;
    }

    public final boolean i() {
        return this.q;
    }

    public final boolean j() {
        return this.p;
    }

    public final String k() {
        return this.i;
    }

    public final Double l() {
        return this.g;
    }

    public final String m() {
        return this.h;
    }

    public final com.google.android.gms.ads.n n() {
        return this.j;
    }

    /**
     * Not final, like a() and the view hooks, so a subclass can supply its own value.
     */
    public boolean o() {
        return this.k;
    }

    public final View q() {
        return this.m;
    }

    public final Object r() {
        return this.n;
    }

    public final void a(com.google.android.gms.ads.b.c.b_2 image) {
        this.d = image;
    }

    /**
     * Sets p, which j() returns.
     */
    public final void b(boolean value) {
        this.p = value;
    }

    public final String c() {
        return this.c;
    }

    public final String d() {
        return this.e;
    }

    public final Bundle e() {
        return this.o;
    }

    public final String f() {
        return this.a;
    }

    public final void a(String str) {
        this.f_3 = str;
    }

    public final String b() {
        return this.f_3;
    }

    public final void a(Double value) {
        this.g = value;
    }

    public final void a(com.google.android.gms.ads.n controller) {
        this.j = controller;
    }

    public final void a(Object obj) {
        this.n = obj;
    }

    /**
     * Sets q, which i() returns.
     */
    public final void a(boolean value) {
        this.q = value;
    }

    public View a() {
        return this.l;
    }

    public void a(View view) {
    }

    public void a(View view, Map<String, View> map, Map<String, View> map2) {
    }

    public void b(View view) {
    }

    public void p() {
    }
}
