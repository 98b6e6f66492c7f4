/*
 * Supplies NewsArticleHistory to the graph. get asks the Context provider for a Context, gives it
 * to ApplicationModule, and returns the result only when it is not null.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.fenvedex.esports.news.article.NewsArticleHistory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNewsArticleHistoryFactory implements Factory<NewsArticleHistory> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNewsArticleHistoryFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsArticleHistory get() {    
    // Nothing is kept in this factory, so two get calls make two module calls and may yield two
    // objects unless something outside it reuses one.
    NewsArticleHistory provided = module.provideNewsArticleHistory(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsArticleHistory> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideNewsArticleHistoryFactory(module, contextProvider);
  }
}
