// Stand-in for the Shizuku service (another app on a device, not to be had here). It reaches the app as the service
// does, through the app's ShizukuProvider; it attaches the app, answers its permission request as the user chose,
// and runs each new process on this machine, handing back what it printed.
package standin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;

/**
 * Hands itself to the app through the app's provider and answers its permission request with the
 * fixed choice; sendTo must come first, because requestPermission reports to the application that
 * attachApplication stored.
 */
public class ShizukuService extends IShizukuService.Stub {
	
	private final boolean allow;
	private IShizukuApplication application;
	
	/** _allow is the user's answer to the permission request. */
	public ShizukuService(boolean _allow) {
		allow = _allow;
	}
	
	public void sendTo(Context _context) {
		Bundle _extras = new Bundle();
		_extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(this));
		_context.getContentResolver().call(Uri.parse("content://" + _context.getPackageName() + ".shizuku"), "sendBinder", null, _extras);
	}
	
	@Override
	public void attachApplication(IShizukuApplication _application, Bundle _args) throws RemoteException {
		application = _application;
		Bundle _reply = new Bundle();
		_reply.putInt("shizuku:attach-reply-uid", 2000);
		_reply.putInt("shizuku:attach-reply-version", 13);
		_reply.putInt("shizuku:attach-reply-patch-version", 0);
		_reply.putString("shizuku:attach-reply-secontext", "u:r:shell:s0");
		_reply.putBoolean("shizuku:attach-reply-permission-granted", false);
		_reply.putBoolean("shizuku:attach-reply-should-show-request-permission-rationale", false);
		_application.bindApplication(_reply);
	}
	
	@Override
	public void requestPermission(int _requestCode) throws RemoteException {
		Bundle _reply = new Bundle();
		_reply.putBoolean("shizuku:request-permission-reply-allowed", allow);
		application.dispatchRequestPermissionResult(_requestCode, _reply);
	}
	
	/**
	 * Unlike Shizuku, where the process keeps running while the caller reads its streams, this
	 * stub ignores env and dir, runs the command to its end before returning, and merges its error
	 * output into one file, so alive is always false and waitFor never blocks.
	 */
	@Override
	public IRemoteProcess newProcess(String[] _command, String[] _env, String _dir) throws RemoteException {
		try {
			final File _output = File.createTempFile("process", ".out");
			_output.deleteOnExit();
			final int _exitValue = new ProcessBuilder(_command).redirectErrorStream(true).redirectOutput(_output).start().waitFor();
			return new IRemoteProcess.Stub() {
				@Override public ParcelFileDescriptor getOutputStream() { throw new UnsupportedOperationException(); }
				@Override public ParcelFileDescriptor getInputStream() throws RemoteException {
					try {
						return ParcelFileDescriptor.open(_output, ParcelFileDescriptor.MODE_READ_ONLY);
					} catch (Exception _e) {
						throw new RemoteException(_e.getMessage());
					}
				}
				@Override public ParcelFileDescriptor getErrorStream() { throw new UnsupportedOperationException(); }
				@Override public int waitFor() { return _exitValue; }
				@Override public int exitValue() { return _exitValue; }
				@Override public void destroy() { }
				@Override public boolean alive() { return false; }
				@Override public boolean waitForTimeout(long _timeout, String _unit) { return true; }
			};
		} catch (Exception _e) {
			throw new RemoteException(_e.getMessage());
		}
	}
	
	@Override public int getVersion() { throw new UnsupportedOperationException(); }
	@Override public int getUid() { throw new UnsupportedOperationException(); }
	@Override public int checkPermission(String _permission) { throw new UnsupportedOperationException(); }
	@Override public String getSELinuxContext() { throw new UnsupportedOperationException(); }
	@Override public String getSystemProperty(String _name, String _defaultValue) { throw new UnsupportedOperationException(); }
	@Override public void setSystemProperty(String _name, String _value) { throw new UnsupportedOperationException(); }
	@Override public int addUserService(IShizukuServiceConnection _connection, Bundle _args) { throw new UnsupportedOperationException(); }
	@Override public int removeUserService(IShizukuServiceConnection _connection, Bundle _args) { throw new UnsupportedOperationException(); }
	@Override public boolean checkSelfPermission() { throw new UnsupportedOperationException(); }
	@Override public boolean shouldShowRequestPermissionRationale() { throw new UnsupportedOperationException(); }
	@Override public void exit() { throw new UnsupportedOperationException(); }
	@Override public void attachUserService(IBinder _binder, Bundle _options) { throw new UnsupportedOperationException(); }
	@Override public void dispatchPackageChanged(Intent _intent) { throw new UnsupportedOperationException(); }
	@Override public boolean isHidden(int _uid) { throw new UnsupportedOperationException(); }
	@Override public void dispatchPermissionConfirmationResult(int _requestUid, int _requestPid, int _requestCode, Bundle _data) { throw new UnsupportedOperationException(); }
	@Override public int getFlagsForUid(int _uid, int _mask) { throw new UnsupportedOperationException(); }
	@Override public void updateFlagsForUid(int _uid, int _mask, int _value) { throw new UnsupportedOperationException(); }
}
