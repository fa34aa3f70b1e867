/*
 * Keeps an ongoing, low-priority notification with toolbar buttons posted as a foreground service.
 * onCreate posts it, schedules an hourly re-post on a Timer, sets the temporary driving-mode
 * status from Bluetooth, and registers the Bluetooth and shared receivers; onDestroy undoes these
 * steps in turn. The notification is rebuilt from scratch on create, on each timer tick, on start
 * commands from API 27 and when the base class asks for it, always under the same id so it
 * replaces itself. Callers start or stop the service through onStartOrStop, or by sending the
 * "stop_service" action.
 */
package xyz.fenvaria.messenger.shared.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.welvelix.common.util.ForegroundService
import com.welvelix.common.util.ForegroundServiceStarter

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import app.concurrent.AppContextHolder

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.receiver.BaseToolbarServiceReceiver
import xyz.fenvaria.messenger.shared.receiver.BluetoothMonitorBroadcastReceiver
import xyz.fenvaria.messenger.shared.util.ActivityUtils

class ToolbarService : ForegroundService() {

	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	private lateinit var mTimer: Timer
	/**
	 * Stays null until registerBluetoothBroadcastReceiver runs; onDestroy unregisters it only when
	 * non-null.
	 */
	private var mBluetoothMonitorBroadcastReceiver: BluetoothMonitorBroadcastReceiver? = null
	/**
	 * Set once the first notification is posted in onCreate; onStartCommand calls stopForeground
	 * only when this is true.
	 */
	private var mIsForegroundStarted = false

	companion object {

		/**
		 * Same string that onStartCommand compares its intent action against.
		 */
		const val ACTION_STOP_FOREGROUND_SERVICE = "stop_service"

		/**
		 * Starting goes through ForegroundServiceStarter with an empty callback, while stopping
		 * calls stopService directly, which leads to onDestroy.
		 */
		fun onStartOrStop(context: Context, isStartCmd: Boolean) {
			if (isStartCmd) {
				val startIntent = Intent(context, ToolbarService::class.java)
				ForegroundServiceStarter.getInstance(context).startServiceForeground(
					startIntent,
					false
				) { }
			} else {
				val stopIntent = Intent()
				stopIntent.setClass(context, ToolbarService::class.java)
				stopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.stopService(stopIntent)
			}
		}
	}

	/**
	 * The binder hands back whichever service it was built with; onBindForForeground passes this
	 * one.
	 */
	class ToolbarBinder(private val mForegroundService: ForegroundService) : ForegroundService.ServiceBinder() {
		override fun getThisService(): ForegroundService {
			return mForegroundService
		}
	}

	/**
	 * A new random request code is drawn on each call, so each call normally gets its own
	 * PendingIntent. FLAG_IMMUTABLE is added from API 31, where a mutability flag must be given.
	 */
	private fun constructDefaultOpenTargetIntent(): PendingIntent {
		val intent = MessageSharedManager.createMainPageIntent()
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
		val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		} else {
			PendingIntent.FLAG_UPDATE_CURRENT
		}
		return PendingIntent.getActivity(
			this, Random().nextInt(), intent, flags
		)
	}

	private fun createUpdateNotificationChannel() {
		Log.d("ToolbarService", "createUpdateNotificationChannel")
		// Notification channels exist only from API 26. The id "toolbar" must match the one the
		// builder uses in startForegroundNotification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
			// The channel is created and configured through the shrunk library helpers
			val mChannel = NotificationChannel("toolbar", getString(R.string.title_toolbar), NotificationManager.IMPORTANCE_LOW)
			mChannel.setShowBadge(false)
			mChannel.enableVibration(false)
			// No sound, vibration, lights or badge, together with low importance, keep the hourly
			// re-posts silent.
			mChannel.setSound(null, null)
			mChannel.enableLights(false)
			notificationManager.createNotificationChannel(mChannel)
		}
	}

	override fun onBindForForeground(intent: Intent?): ForegroundService.ServiceBinder {
		return ToolbarBinder(this)
	}

	/**
	 * Listens only for ACL connect and disconnect broadcasts.
	 */
	private fun registerBluetoothBroadcastReceiver() {
		val filter = IntentFilter()
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
		mBluetoothMonitorBroadcastReceiver = BluetoothMonitorBroadcastReceiver()
		registerReceiver(mBluetoothMonitorBroadcastReceiver, filter)
	}

	/**
	 * Registers every receiver in the shared list with its own filter; onDestroy walks the same
	 * list to unregister them.
	 */
	private fun registerCallStateReceiver() {
		val toolbarServiceReceiverList = MessageSharedManager.toolbarServiceReceiverList
		for (toolbarServiceReceiver in toolbarServiceReceiverList) {
			registerReceiver(toolbarServiceReceiver.receiver, toolbarServiceReceiver.intentFilter)
		}
	}

	/**
	 * Runs again on every re-post, so all views and PendingIntents are rebuilt each time.
	 */
	@SuppressLint("ForegroundServiceType")
	internal fun startForegroundNotification() {
		createUpdateNotificationChannel()

		val smallRemoteView = RemoteViews(packageName, R.layout.keep_notification_toolbar_small)

		val mainIntent =
			ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY)
		mainIntent.action = "action_jump_main"
		mainIntent.putExtra("source", "Toolbar")

		val createIntent =
			ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY)
		createIntent.action = "action_jump_create"
		createIntent.putExtra("source", "Toolbar")

		val modeIntent =
			ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY)
		modeIntent.action = "action_jump_mode"
		modeIntent.putExtra("source", "Toolbar")

		val ToolbarSettingIntent =
			ActivityUtils.buildForComponent(ActivityUtils.LANDING_ACTIVITY)
		ToolbarSettingIntent.action = "action_jump_toolbar_setting"
		ToolbarSettingIntent.putExtra("source", "Toolbar")


		// All three PendingIntents use request code 0 and the same component, yet stay distinct
		// because their actions differ, for example "action_jump_main" versus
		// "action_jump_create". FLAG_UPDATE_CURRENT refreshes their extras on each rebuild.
		val mainPendingIntent = PendingIntent.getActivity(
			applicationContext,
			0,
			mainIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		val createPendingIntent = PendingIntent.getActivity(
			applicationContext,
			0,
			createIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		val modePendingIntent = PendingIntent.getActivity(
			applicationContext,
			0,
			modeIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		// Collapsed layout buttons.
		smallRemoteView.setOnClickPendingIntent(R.id.keep_toolbar_main,mainPendingIntent)
		smallRemoteView.setOnClickPendingIntent(R.id.keep_toolbar_create,createPendingIntent)
		smallRemoteView.setOnClickPendingIntent(R.id.keep_toolbar_mode,modePendingIntent)

		val expandedRemoteView = RemoteViews(packageName, R.layout.keep_notification_toolbar_expanded)

		// The expanded layout uses its own view ids but the same three PendingIntents.
		expandedRemoteView.setOnClickPendingIntent(R.id.keep_rl_toolbar_main,mainPendingIntent)
		expandedRemoteView.setOnClickPendingIntent(R.id.keep_rl_toolbar_create,createPendingIntent)
		expandedRemoteView.setOnClickPendingIntent(R.id.keep_rl_toolbar_mode,modePendingIntent)

		val defaultOpenTargetIntent = constructDefaultOpenTargetIntent()

		// Notification using the custom small and expanded toolbar layouts
		val mBuilder = NotificationCompat.Builder(this, "toolbar").apply {
			setSmallIcon(R.drawable.ic_vector_new_start_icon)
			setContentTitle(getString(R.string.app_name))
			color = ContextCompat.getColor(this@ToolbarService,R.color.pulseColorPrimary)
			setStyle(NotificationCompat.DecoratedCustomViewStyle())
			setCustomContentView(smallRemoteView)
			setCustomBigContentView(expandedRemoteView)
			setContentIntent(defaultOpenTargetIntent)
			setOngoing(true)
			setGroup("ToolBarService")
			priority = NotificationCompat.PRIORITY_LOW
		}
		val notification = mBuilder.build()
		Log.d("ToolbarService", "startForegroundNotification")
		// A fixed id means each call replaces the posted notification instead of adding another.
		startForeground(180702, notification)
	}

	private fun stopForegroundNotification() {
		// Passing true also removes the notification.
		stopForeground(true)
	}

	override fun onCreate() {
		super.onCreate()
		startForegroundNotification()
		mTimer = Timer()
		// The first tick comes 3000 ms after creation, then one every AlarmManager.INTERVAL_HOUR
		// (3,600,000 ms). Ticks run on the Timer thread, so the rebuild is posted to the main
		// thread.
		mTimer.schedule(object : TimerTask() {
			override fun run() {
				AppContextHolder.runOnMainThread { startForegroundNotification() }
			}
		}, 3000, AlarmManager.INTERVAL_HOUR)
		mIsForegroundStarted = true
		val mBluetoothController = BluetoothController
		// The temporary driving mode is set to true only when the auto-activate setting is on and
		// a connected car Bluetooth device is found at creation time.
		mBluetoothController.updateTempDrivingModeStatus(
			this,
			Settings.isAutoActiveDrivingModeEnabled && BluetoothController.checkConnectedCarBluetoothIsExist(
				this
			)
		)
		registerBluetoothBroadcastReceiver()
		registerCallStateReceiver()

	}

	override fun onDestroy() {
		// The timer is cancelled first so it queues no more re-posts once the notification is
		// removed.
		mTimer.cancel()
		stopForegroundNotification()
		if (mBluetoothMonitorBroadcastReceiver != null) {
			unregisterReceiver(mBluetoothMonitorBroadcastReceiver)
		}
		val toolbarServiceReceiverList = MessageSharedManager.toolbarServiceReceiverList
		for (toolbarServiceReceiver in toolbarServiceReceiverList) {
			unregisterReceiver(toolbarServiceReceiver.receiver)
		}
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)
		// On API 27 and above, every start command re-posts the notification and calls
		// startForeground again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			startForegroundNotification()
		}
		// A stop request first drops foreground state, but only if it was reached, and then stops
		// the service, which leads to onDestroy.
		if (intent != null && "stop_service" == intent.action) {
			if (mIsForegroundStarted) {
				stopForeground(true)
			}
			stopSelf()
		}
		// The system does not recreate the service after killing it; only another start brings it
		// back.
		return START_NOT_STICKY
	}

	/**
	 * Hook from ForegroundService: posting the notification puts the service into the foreground.
	 */
	override fun startForegroundToAvoidANR() {
		startForegroundNotification()
	}
}
