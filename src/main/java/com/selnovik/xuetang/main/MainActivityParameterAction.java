/*
 * RxJava callback that casts each item to ShuMengParameter and passes it, together with the map
 * captured at creation, to the static MainActivityNew.saveShuMengParameter.
 */
package com.selnovik.xuetang.main;

import com.selnovik.xuetang.api.ShuMengParameter;

import java.util.Map;

import rx.functions.Action1;

final class MainActivityParameterAction implements Action1 {
  private final Map params;

  private MainActivityParameterAction(Map params) {
    this.params = params;
  }

  public static Action1 create(Map params) {
    return new MainActivityParameterAction(params);
  }

  @Override
  public void call(Object parameter) {
    MainActivityNew.saveShuMengParameter(params, (ShuMengParameter) parameter);
  }
}
