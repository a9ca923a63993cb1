/*
 * Dagger members injector for ChatManager. It holds a BriteDatabase Provider, and each
 * injectMembers call writes one provider.get() result into the instance's database field.
 */
package com.calnedor.dfwc.sync;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a ChatManager's database from the app component's provider.
 */
public final class MessageRepositoryInjector implements MembersInjector<ChatManager> {
    private final Provider<BriteDatabase> databaseProvider;

    public MessageRepositoryInjector(Provider<BriteDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static MembersInjector<ChatManager> create(Provider<BriteDatabase> databaseProvider) {
        return new MessageRepositoryInjector(databaseProvider);
    }

    @Override
    public void injectMembers(ChatManager instance) {
        // A null instance is rejected with an explicit NullPointerException before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether ChatManagers share one database depends on
        // the provider's scope.
        instance.database = databaseProvider.get();
    }
}
