/*
 * Carries the cache state from loadAcceptShare to the network success callback and forwards each
 * emitted map to cacheShareBeans.
 */
package com.selnovik.xuetang.taskhall;

import com.selnovik.xuetang.util.DiskCache;

import java.util.Map;

import rx.functions.Action1;

final class ShareBeansLoadAction implements Action1 {
  private final InviteApprenticePresenter presenter;
  /**
   * The cached string read before the request; null or empty tells cacheShareBeans to show the
   * fresh result.
   */
  private final String beansCache;
  private final DiskCache cache;
  private final String cacheKey;

  private ShareBeansLoadAction(InviteApprenticePresenter presenter,
      String beansCache, DiskCache cache, String cacheKey) {
    this.presenter = presenter;
    this.beansCache = beansCache;
    this.cache = cache;
    this.cacheKey = cacheKey;
  }

  public static Action1 create(InviteApprenticePresenter presenter,
      String beansCache, DiskCache cache, String cacheKey) {
    return new ShareBeansLoadAction(presenter, beansCache, cache, cacheKey);
  }

  @Override 
  public void call(Object p0) {
    // Unchecked cast that holds because the action subscribes to a stream of Map<String, String>.
    presenter.cacheShareBeans(beansCache, cache, cacheKey, (Map<String, String>) p0);
  }
}
