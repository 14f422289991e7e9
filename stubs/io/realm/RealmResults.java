/*
 * Stand-in for Realm: the objects a query found, in stored order.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
