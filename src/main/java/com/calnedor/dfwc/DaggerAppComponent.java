package com.calnedor.dfwc;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnedor.dfwc.bus.EventBus;
import com.calnedor.dfwc.database.DatabaseFactory;
import com.calnedor.dfwc.database.DatabaseFactory2;
import com.calnedor.dfwc.database.DatabaseModule;
import com.calnedor.dfwc.database.SqliteOpenHelperFactory;
import com.calnedor.dfwc.sync.ChatManager;
import com.calnedor.dfwc.sync.MessageRepositoryInjector;

import okhttp3.OkHttpClient;

/**
 * Holds the app's providers; created only through AppComponentBuilder, which requires an
 * AppModule.
 */
public final class DaggerAppComponent implements AppComponentInterface {

    private b.a.a_2<com.f.a.a_2> cacheProvider;
    private b.a.a_2<com.f.a.d_2> clientProvider;
    private a.a_2<ChatManager> listenerProvider;
    private b.a.a_2<Application> applicationProvider;
    private b.a.a_2<OkHttpClient> okHttpClientProvider;
    private b.a.a_2<EventBus> apiServiceProvider;
    private b.a.a_2<SQLiteOpenHelper> dbHelperProvider;

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: applicationProvider precedes dbHelperProvider, clientProvider and
   * dbHelperProvider precede cacheProvider, and cacheProvider precedes listenerProvider.
   */
  private void initProviders(AppComponentBuilder builder) {
      this.clientProvider = a.a.a_2.a(DatabaseFactory2.create(builder.commonModule));
    this.applicationProvider = a.a.a_2.a(ApplicationProvider.create(builder.appModule));
      this.dbHelperProvider = a.a.a_2.a(SqliteOpenHelperFactory.create(builder.commonModule, this.applicationProvider));
      this.cacheProvider = a.a.a_2.a(DatabaseFactory.create(builder.commonModule, this.clientProvider, this.dbHelperProvider));
      // Built straight from cacheProvider and used by addListener to fill a ChatManager.
      this.listenerProvider = MessageRepositoryInjector.create(this.cacheProvider);
    this.okHttpClientProvider = a.a.a_2.a(HttpClientProvider.create(builder.appModule));
    this.apiServiceProvider = a.a.a_2.a(ApiServiceProvider.create(builder.appModule));
  }

  @Override
  public void initialize(Context context) {
    a.a.c_2.a().a(context);
  }

  @Override
  public OkHttpClient getHttpClient() {
    // provideOkHttpClient builds a new client per call, so sharing depends on
    // okHttpClientProvider.
    return this.okHttpClientProvider.b();
  }

  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initProviders(builder);
  }

  @Override
  public void addListener(ChatManager chatmanager) {
    this.listenerProvider.a(chatmanager);
  }

  public static final class AppComponentBuilder
  {
      private DatabaseModule commonModule;
      private AppModule appModule;

    private AppComponentBuilder(){}

    public AppComponentInterface build() {
        // DatabaseModule defaults to a fresh instance; AppModule has no default, and build()
        // throws IllegalStateException without it.
        if (this.commonModule == null) {
            this.commonModule = new DatabaseModule();
        }
        if (this.appModule != null) {
            return new DaggerAppComponent(this);
        }

        else throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
    }

    public AppComponentBuilder setAppModule(AppModule module) {
        this.appModule = a.a.d_2.a(module);
        return this;
    }
  }
}
