/*
 * Wires the app's object graph: AppComponentBuilder requires an AppModule, supplies a default
 * DatabaseModule, and the constructor creates all providers at once. Providers wrapped in
 * DoubleCheck build their value on the first get() and return that same instance afterwards. This
 * makes the OkHttpClient, EventBus, database helper and BriteDatabase single per component.
 * addListener injects a ChatManager's members from the BriteDatabase provider, and initialize
 * leaves its context untouched.
 */
package com.calnedor.dfwc;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnedor.dfwc.bus.EventBus;
import com.calnedor.dfwc.database.DatabaseFactory;
import com.calnedor.dfwc.database.SqlBriteFactory;
import com.calnedor.dfwc.database.DatabaseModule;
import com.calnedor.dfwc.database.SqliteOpenHelperFactory;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.sync.MessageRepositoryInjector;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponentInterface {

    private Provider<BriteDatabase> cacheProvider;
    private Provider<SqlBrite> clientProvider;
    private MembersInjector<ChatManager> listenerProvider;
    private Provider<Application> applicationProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<EventBus> apiServiceProvider;
    private Provider<SQLiteOpenHelper> dbHelperProvider;

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters, because each provider is created before any provider it is passed to. So
   * applicationProvider comes before dbHelperProvider, and clientProvider and dbHelperProvider
   * come before cacheProvider. Reordering would pass a still-null field into a factory.
   */
  private void initProviders(AppComponentBuilder builder) {
      this.clientProvider = DoubleCheck.provider(SqlBriteFactory.create(builder.commonModule));
    this.applicationProvider = DoubleCheck.provider(ApplicationProvider.create(builder.appModule));
      this.dbHelperProvider = DoubleCheck.provider(SqliteOpenHelperFactory.create(builder.commonModule, this.applicationProvider));
      this.cacheProvider = DoubleCheck.provider(DatabaseFactory.create(builder.commonModule, this.clientProvider, this.dbHelperProvider));
      this.listenerProvider = MessageRepositoryInjector.create(this.cacheProvider);
    this.okHttpClientProvider = DoubleCheck.provider(HttpClientProvider.create(builder.appModule));
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceProvider.create(builder.appModule));
  }

  @Override
  public void initialize(Context context) {
    // Injects nothing: the no-op injector leaves the context unchanged.
    MembersInjectors.<Context>noOp().injectMembers(context);
  }

  @Override
  public OkHttpClient getHttpClient() {
    return this.okHttpClientProvider.get();
  }

  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initProviders(builder);
  }

  @Override
  public void addListener(ChatManager chatmanager) {
    this.listenerProvider.injectMembers(chatmanager);
  }

  public static final class AppComponentBuilder
  {
      private DatabaseModule commonModule;
      private AppModule appModule;

    private AppComponentBuilder(){}

    public AppComponentInterface build() {
        // commonModule is assigned only here, so every component gets a fresh DatabaseModule.
        if (this.commonModule == null) {
            this.commonModule = new DatabaseModule();
        }
        // AppModule has no default, so build() throws IllegalStateException naming AppModule
        // unless setAppModule ran first.
        if (this.appModule != null) {
            return new DaggerAppComponent(this);
        }

        else throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
    }

    public AppComponentBuilder setAppModule(AppModule module) {
        // Rejects null immediately with a NullPointerException rather than at build time.
        this.appModule = Preconditions.checkNotNull(module);
        return this;
    }
  }
}
