package com.galviza.android.shared.backup;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galviza.android.shared.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This activity gets a path for the database and external storage
 * and backs up the database to external storage.
 */
public class BackupActivity extends Activity implements View.OnClickListener {

    private TextView mStatusTextView;
    private AsyncTask backupTask = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sl2_backup_activity);
        // A retained task that has not finished means a copy is still running from before a
        // configuration change, so the buttons start disabled and the task reports to this instance.
        CopyFileTask retained = (CopyFileTask)getLastNonConfigurationInstance();
        if(retained != null && retained.getStatus() != AsyncTask.Status.FINISHED){
            backupTask = retained;
            retained.mActivity = this;
            setEnabledButtonsForBackupRestore(false);
        }else{
            setEnabledButtonsForBackupRestore(true);
        }
        
        findViewById(R.id.backuprestore_backup_button).setOnClickListener(this);
        findViewById(R.id.backuprestore_restore_button).setOnClickListener(this);
        
        mStatusTextView = (TextView)findViewById(R.id.backuprestore_status_textview);
    }

    /**
     * Both buttons share this handler and stay disabled until the copy ends. Every failure path
     * below, and onPostExecute, must enable them again.
     */
    @Override
    public void onClick(View v) {
        
        // disable buttons
        setEnabledButtonsForBackupRestore(false);
        
        //Backup has to get paths and copy, etc
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File externalDir = Environment.getExternalStorageDirectory();
            File dataDir = Environment.getDataDirectory();
            
            File source = null;
            File dest = null;
            
            try {
                //To copy to SD
                if(v.getId() == R.id.backuprestore_backup_button){
                    // Each backup gets a new name, dgMoney followed by the current millisecond
                    // time, so older backups are never overwritten.
                    source = new File(dataDir.getCanonicalPath() + "/data/com.blau.android.gmoney/databases/gMoneyDatabase");
                    //store with timestamp
                    dest = new File(externalDir.getCanonicalPath() + "/dgMoney" + System.currentTimeMillis() + ".db");
                }else if(v.getId() == R.id.backuprestore_restore_button){
                    // Restore reads the newest timestamped backup, or dgMoney.db when there is
                    // none, and it overwrites the database in place.
                    long newest = -1;
                    String[] names = externalDir.list();
                    for(int n = 0; names != null && n < names.length; n++){
                        if(names[n].matches("dgMoney\\d{1,18}\\.db")){
                            newest = Math.max(newest, Long.parseLong(names[n].substring(7, names[n].length() - 3)));
                        }
                    }
                    source = new File(externalDir.getCanonicalPath() + "/dgMoney" + (newest < 0 ? "" : newest) + ".db");
                    dest = new File(dataDir.getCanonicalPath() + "/data/com.blau.android.gmoney/databases/gMoneyDatabase");
                }

                mStatusTextView.setText("Attempting to copy files. If the app appears to freeze, please wait.");
                // execute calls onPreExecute at once on this thread, so its status text replaces
                // the one set above.
                backupTask = new CopyFileTask().execute(source, dest);
                
            } catch (IOException e) {
                e.printStackTrace();
                mStatusTextView.setText("Backup failed sorry.");
                trackBackupFailure(v);
                setEnabledButtonsForBackupRestore(true);
            }
            
        }else{
            mStatusTextView.setText("Your external storage is not available. Try disconnecting any USB cables and try again.");
            trackBackupFailure(v);
            setEnabledButtonsForBackupRestore(true);
        }
    }
    
    private void trackBackupFailure(View v) {
        if(v.getId() == R.id.backuprestore_backup_button){
        }else if(v.getId() == R.id.backuprestore_restore_button){
        }
        
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Hands the running task to the next instance, so onCreate can keep the buttons disabled.
        return backupTask;
    }

    private void setEnabledButtonsForBackupRestore(boolean enable){
            findViewById(R.id.backuprestore_backup_button).setEnabled(enable);
            findViewById(R.id.backuprestore_restore_button).setEnabled(enable);
    }
    
    //TODO: See if turning off screen throws this in a dialog of death.
    //Looks like we destroy the activity on restart so there is probably no other option.
    private class CopyFileTask extends AsyncTask{

        // The instance whose views show the result; a new one takes over after a configuration change.
        BackupActivity mActivity = BackupActivity.this;

        @Override
        protected Object doInBackground(Object... params) {
            // params are the source and destination File, in that order.
            return copyFile((File)params[0], (File)params[1]);
        }
        
        @Override
        protected void onPostExecute(Object resultObject){
            super.onPostExecute(resultObject);
            mActivity.setEnabledButtonsForBackupRestore(true);
            // copyFile returns a Boolean, so the unboxing here never sees null.
            if((Boolean)resultObject == false){
                mActivity.mStatusTextView.setText("Backup failed sorry.");
            }else{
                mActivity.mStatusTextView.setText("Success!");
            }
        }
        
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            mStatusTextView.setText("Starting operation.");
        }
        
        @Override
        protected void onProgressUpdate(Object... values) {
            //TODO: Consider a progress bar. Possible but probably not worth for such a small file.
        }
        
        /*
         * Modified method that returns success/failure
         * @param srcFile File to copy
         * @param dstFile File to copy to
         */
        private boolean copyFile(File srcFile, File dstFile){
            InputStream i = null;
            OutputStream o = null;
            long sourceSize = srcFile.length();
                try{
                    i = new FileInputStream(srcFile);
                    o = new FileOutputStream(dstFile);
                    
                    //copy
                    byte[] buffer = new byte[50];
                    int readCount = -1;
                    long totalReadCount = 0;
                    // read returns -1 only at end of file. On each pass only the first readCount
                    // bytes of the buffer are valid.
                    while((readCount = i.read(buffer)) != -1){
                        o.write(buffer, 0, readCount);
                        totalReadCount+= readCount;
                        // Progress is published as a running byte total, and onProgressUpdate
                        // ignores it.
                        publishProgress(totalReadCount);
                    }
                    
                }catch(FileNotFoundException e){
                    e.printStackTrace();
                    return false;
                }catch(IOException e){
                    e.printStackTrace();
                    return false;
                }finally{
                    // A failed close also yields false, even after every byte was written.
                    try {
                        if(i != null)
                            i.close();
                        if(o != null)
                            o.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return true;
        }
    }
}
