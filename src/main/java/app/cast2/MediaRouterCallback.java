/*
 * Binder callback interface for route events: each method gets a route id and a Bundle of extras,
 * unselection also gets an int reason, and each can throw RemoteException.
 */
package app.cast2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback interface for media router events.
 */
public interface MediaRouterCallback extends IInterface {

    void onRouteAdded(String routeId, Bundle extras) throws RemoteException;

    void onRouteChanged(String routeId, Bundle extras) throws RemoteException;

    void onRouteRemoved(String routeId, Bundle extras) throws RemoteException;

    void onRouteSelected(String routeId, Bundle extras) throws RemoteException;

    void onRouteUnselected(String routeId, Bundle extras, int reason) throws RemoteException;

}
