/*
 * Implements BaseContentProvider.a_2 with no members of its own; an instance backs
 * UserInfoModelProperties.PROVIDER.
 */
package com.calnedor.dfwc.database;

final class UserInfoModelProvider implements com.raizlabs.android.dbflow.runtime.BaseContentProvider.a_2 {
}
