/*
 * Deprecated holder for native ad state that subclasses fill through protected fields. A
 * controller is set by a(...) and read by e(), and the view hooks and g() do nothing here, so a
 * subclass overrides them to act.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzard;

import java.util.Map;

@zzard
@Deprecated
public class x {
  protected View d;
  /**
   * Made at construction, so b() never returns null and callers write into this same Bundle.
   */
  protected Bundle c = new Bundle();
  protected boolean b;
  protected boolean a;
  private boolean g;
  private com.google.android.gms.ads.n f_3;
  private View e;

  /**
   * Sets b, which c() reads; b(boolean) sets a, which d() reads.
   */
  public final void a(boolean value) {
    this.b = value;
  }

  public final void b(boolean value) {
    this.a = value;
  }

  public final boolean c() {
    return this.b;
  }

  public final boolean d() {
    return this.a;
  }

  public final com.google.android.gms.ads.n e() {
    return this.f_3;
  }

  public boolean f() {
    return this.g;
  }

  public final View h() {
    return this.e;
  }

  public View a() {
    return this.d;
  }

  public final Bundle b() {
    return this.c;
  }

  public final void a(com.google.android.gms.ads.n controller) {
    this.f_3 = controller;
  }

  public void a(View view) {
  }

  public void a(View view, Map<String, View> map, Map<String, View> map2) {
  }

  @Deprecated
  public void b(View view) {
  }

  public void c(View view) {
  }

  public void g() {
  }
}
