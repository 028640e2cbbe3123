package com.galviza.android.bar.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galviza.android.bar.BarService;

/**
 * A little class that helps you bind on providing a few helper methods
 * Takes an optional listener so you don't need to have a state change
 * listener happening just to get called when we connect to the service
 */
public class ServiceManager implements ServiceConnection
{
    private BarService mBoundService = null;
    private Context mContext = null;
    //TODO: See if the above is really necessary since this is surely a child of it (ctx)
    private ServiceConnection mServiceConnection = null;
    private boolean mBound = false;
    
    public ServiceManager(Context ctx){
        // Keep the application context rather than the caller's, so a binding held here does not
        // keep an Activity alive.
        mContext = ctx.getApplicationContext();
    }
    
    public ServiceManager(Context ctx, ServiceConnection callback){
        this(ctx);
        mServiceConnection = callback;
    }
    
    public void doBindService() {
        // Establish a connection with the service.  We use an explicit
        // class name because we want a specific service implementation that
        // we know will be running in our own process (and thus won't be
        // supporting component replacement by other applications).
        Intent i = new Intent(mContext.getApplicationContext(), BarService.class);
        // This object is the ServiceConnection. mBoundService stays null until onServiceConnected
        // arrives, so helper calls made right after binding do nothing.
        mBound = mContext.bindService(i, this, Context.BIND_AUTO_CREATE);
    }
    
    public void doUnbindService() {
        // Unbinds whenever bound, connected or not. unbindService must get the same connection
        // object that was bound.
        if (mBound) {
            // Detach our existing connection.
            mContext.unbindService(this);
            mBound = false;
            mBoundService = null;
        }
    }
    
    public void onServiceConnected(ComponentName className,
            IBinder service) {
        // This is called when the connection with the service has been
        // established, giving us the service object we can use to
        // interact with the service.  Because we have bound to a explicit
        // service that we know is running in our own process, we can
        // cast its IBinder to a concrete class and directly access it.
        mBoundService = ((BarService.LocalBinder)service).getService();
        
        // The optional callback runs only after mBoundService is set, so it can use the helper
        // methods at once.
        if(mServiceConnection != null){
            mServiceConnection.onServiceConnected(className, service);
        }
    }

    public void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been
        // unexpectedly disconnected -- that is, its process crashed.
        // Because it is running in our same process, we should never
        // see this happen.
        mBoundService = null;
    }
    
    
    /**
     * startService keeps the service running after unbinding, until it is stopped.
     */
    public void start(){
        Intent intent = new Intent(mContext,BarService.class);
        mContext.startService(intent);
    }
    
    public void stop(){
        if (mBoundService != null) {
            mBoundService.stopIt();
        }
    }
    
    /**
     * Reports false whenever not connected, whatever the service's own state.
     */
    public boolean isOn(){
        if(mBoundService != null){
            return mBoundService.isEnabled();
        }
        else
            return false;
    }
    
    /**
     * Before the connection is made, the listener is dropped, not queued.
     */
    public void setStateChangeListener(ServiceStateChangeListener listener){
        if (mBoundService != null) {
            mBoundService.setServiceStateChangeListener(listener);
        }
    }
    
    public interface ServiceStateChangeListener{
        public void onServiceStart();
        public void onServiceStop();
    }
}
