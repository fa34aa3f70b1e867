/*
 * Shows the H5 games as a grid of sections, filled first from the local game cache and then
 * refreshed from a server in the background. onCreate builds the title bar, refresh layout and
 * grid, loads the cached list through loadGames, and starts LoadGamesTask. The task downloads
 * games and categories JSON, writes them into the game cache and posts
 * GameItemsDataRefreshedEvent. The activity is registered on EventBus from onStart until onDestroy
 * and reloads the list when that event arrives. When the task ends, onPostExecute hides the
 * loading status, or shows a failure message if the list is still empty.
 */
package com.welvelix.social.h5game.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import ads.AdPresenter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.concurrent.ThLogger
import app.bradanex.H5GameManager
import app.bradanex.H5GameManager.GameItemsDataRefreshedEvent
import app.bradanex.H5GameManager.GameManagerHolder
import com.welvelix.common.ui.view.ThinkRecyclerView
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.social.h5game.ui.adapter.BradaNexGroupAdapter
import app.h5game.listeners.GameItemClickListener
import app.h5game.listeners.GridSpanSizeLookup
import app.h5game.listeners.H5GameExitEvent
import app.h5game.listeners.RefreshListener
import app.h5game.listeners.TitleBarBackListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import xyz.fenvaria.messenger.R
import ui.base.ThinkActivity
import app.mvp.Presenter
import games.GameSection
import com.velvotra.core.AdsManager

class BradaNexActivity : ThinkActivity<Presenter>() {
    /**
     * Kept so onDestroy can cancel the download; it is null before onCreate and after onDestroy.
     */
    var loadTask: LoadGamesTask? = null
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var emptyView: View
    lateinit var loadStatusLayout: ViewGroup
    lateinit var loadStatusText: TextView
    lateinit var gamesRecyclerView: ThinkRecyclerView
    lateinit var adapter: BradaNexGroupAdapter
    /**
     * Last list returned by loadGames; null or empty means nothing is cached, which makes the
     * screen show the loading or failure status instead of the grid.
     */
    var games: ArrayList<GameSection>? = null
    /**
     * Elevation in pixels, taken from the "title_elevation" intent extra with the theme dimension
     * as the default; it holds -1 only until onCreate runs.
     */
    var titleElevation = -1
    /**
     * Set at the end of onCreate and cleared at the end of onStart, so the first onStart skips the
     * reload onCreate just did, while each later onStart reloads from the cache.
     */
    var loadedInCreate = false

    override fun onBackPressed() {
        // Back navigation goes on whether or not the interstitial is shown, because
        // super.onBackPressed is called either way.
        if (AdPresenter.shouldShowInterstitialAd(this, "I_H5GameExit")) {
            AdsManager.getInstance().showInterstitialAd(this, "I_H5GameExit", H5GameExitEvent())
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The span count is a resource, so it can differ by configuration; it is applied to the
        // existing layout manager, which rearranges the grid in place.
        val spanCount: Int = getResources().getInteger(R.integer.grid_span_count_h5_games)
        val layoutManager: RecyclerView.LayoutManager? = gamesRecyclerView.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            (layoutManager as GridLayoutManager).setSpanCount(spanCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_games)
        titleElevation = getIntent().getIntExtra(
            "title_elevation",
            getResources().getDimension(R.dimen.th_title_elevation).toInt()
        )
        val titleBar: TitleBar = findViewById<TitleBar>(R.id.title_bar)
        val configure: TitleBar.Configure = titleBar.getConfigure()
        configure.setTitle(TitleBar.TitleMode.View, getString(R.string.title_h5_games))
        configure.setBackButton(TitleBarBackListener(this))
        titleBar.elevation = titleElevation.toFloat()
        configure.update()
        refreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_games_layout)
        refreshLayout.setOnRefreshListener(RefreshListener())
        refreshLayout.setColorSchemeResources(
            R.color.th_holo_blue_bright,
            R.color.th_holo_green_light,
            R.color.th_holo_orange_light,
            R.color.th_holo_red_light
        )
        // The swipe gesture is off; the spinner is only switched by code, on here for an empty
        // cache and off in onPostExecute.
        refreshLayout.setEnabled(false)
        loadStatusLayout = findViewById<ViewGroup>(R.id.layout_load_status)
        loadStatusText = findViewById<TextView>(R.id.tv_loading_status)
        emptyView = findViewById(text.messenger.sms.messaging.mms.R.id.empty_view)
        gamesRecyclerView = findViewById<ThinkRecyclerView>(R.id.rv_games)
        gamesRecyclerView.setHasFixedSize(true)
        val spanCount: Int = getResources().getInteger(R.integer.grid_span_count_h5_games)
        val gridLayoutManager = GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.setSpanSizeLookup(GridSpanSizeLookup(this, gridLayoutManager))
        gamesRecyclerView.layoutManager = gridLayoutManager
        games = H5GameManager.getInstance(this).loadGames()
        adapter = BradaNexGroupAdapter(this, games)
        adapter.clickListener = GameItemClickListener(this)
        gamesRecyclerView.adapter = adapter
        gamesRecyclerView.setEmptyView(emptyView)
        loadedInCreate = true
        // Example: on a first launch with an empty cache, the spinner and the "loading games" text
        // appear and the grid stays hidden until the task finishes.
        if (games == null || games!!.isEmpty()) {
            refreshLayout.setRefreshing(true)
            loadStatusLayout.visibility = View.VISIBLE
            loadStatusText.setText(R.string.msg_loading_games)
            gamesRecyclerView.visibility = View.GONE
        }
        // The thread pool executor runs this task alongside other AsyncTasks instead of queueing
        // it behind them on the default serial executor.
        loadTask = LoadGamesTask(this).apply {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    override fun onDestroy() {
        if (loadTask != null) {
            // With cancel(false) a running doInBackground may finish, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so the destroyed activity's views are not
            // touched.
            loadTask!!.cancel(false)
            loadTask = null
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN thread mode is needed because the event is posted from the task's worker thread and
     * this handler touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameItemsDataRefreshedEvent(event: GameItemsDataRefreshedEvent?) {
        games = H5GameManager.getInstance(this).loadGames()
        adapter.setData(games)
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        if (!this.loadedInCreate) {
            games = H5GameManager.getInstance(this).loadGames()
            adapter.setData(games)
            adapter.notifyDataSetChanged()
        }
        val eventBus: EventBus = EventBus.getDefault()
        // The activity does not unregister in onStop, so onStart runs again while it is still
        // registered; checking first keeps it from registering twice.
        val registered: Boolean = synchronized(eventBus) {
            eventBus.isRegistered(this)
        }
        if (!registered) {
            EventBus.getDefault().register(this)
        }
        loadedInCreate = false
    }

    /**
     * A nested class, not an inner one, so it holds the activity only through a weak reference and
     * a pending download does not keep a destroyed activity alive.
     */
    class LoadGamesTask(bradaNexActivity: BradaNexActivity) :
        AsyncTask<Void, Void, GameManagerHolder>() {
        val activityRef: WeakReference<BradaNexActivity>

        @SuppressLint("StaticFieldLeak")
        val appContext: Context
        /**
         * Set only for network or HTTP failures; a JSON error leaves it null, so no network toast
         * is shown in that case.
         */
        var loadException: IOException? = null

        init {
            activityRef = WeakReference<BradaNexActivity>(bradaNexActivity)
            appContext = bradaNexActivity.getApplicationContext()
        }

        override fun onPreExecute() {}
        /**
         * Ignores its argument; the outcome is read from the activity's games list and from
         * loadException.
         */
        override fun onPostExecute(gameManagerHolder: GameManagerHolder?) {
            val bradaNexActivity: BradaNexActivity? = activityRef.get()
            if (bradaNexActivity != null) {
                bradaNexActivity.refreshLayout.setRefreshing(false)
                bradaNexActivity.loadStatusLayout.visibility = View.GONE
                bradaNexActivity.gamesRecyclerView.visibility = View.VISIBLE
                val games = bradaNexActivity.games
                // Example: the network is down and the cache is empty, so a network error toast
                // appears and the grid is swapped for the "failed to load games" text.
                if (games == null || games.isEmpty()) {
                    if (loadException is IOException) {
                        Toast.makeText(
                            bradaNexActivity,
                            bradaNexActivity.getString(xyz.fenvaria.messenger.shared.R.string.msg_network_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    bradaNexActivity.gamesRecyclerView.visibility = View.GONE
                    bradaNexActivity.loadStatusLayout.visibility = View.VISIBLE
                    bradaNexActivity.loadStatusText.setText(R.string.msg_failed_load_games)
                }
            }
        }

        /**
         * Fetches the server list, stores it in the game cache and announces the change by event;
         * the activity then reads the cache again instead of taking data from this method.
         */
        override fun doInBackground(vararg params: Void?): GameManagerHolder? {
            try {
                val manager = H5GameManager.getInstance(appContext)
                H5GameManager.logger.logVerbose("get online games data from server")
                // The "h5_games_api_base" setting (app_config preferences) points the fetch at another server.
                val apiBase = appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    .getString("h5_games_api_base", null) ?: "https://games-api.example"
                // A non-2xx response is turned into an IOException, so it takes the same path as a
                // connection failure; use closes the response on every path.
                OkHttpClient().newCall(Request.Builder().url("$apiBase/h5games").build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    // A missing "games" or "categories" key throws JSONException; if only
                    // "categories" is missing, the games array has already been stored.
                    val data = JSONObject(response.body!!.string())
                    // Stored where loadGames reads them; the refreshed event reloads the list.
                    manager.gameCache.putString(appContext, "Games", data.getJSONArray("games").toString())
                    manager.gameCache.putString(appContext, "Categories", data.getJSONArray("categories").toString())
                }
                // Reached only after both arrays are stored, so listeners never reload from a
                // half-written cache.
                EventBus.getDefault().post(GameItemsDataRefreshedEvent())
            } catch (e: IOException) {
                LOG.logError("loadGames failed: ", e as Throwable?)
                loadException = e
            } catch (e: JSONException) {
                LOG.logError("loadGames failed: ", e as Throwable?)
            }
            // The return value is always null.
            return null
        }
    }

    companion object {
        /**
         * Shared by the activity and the static nested task, which cannot reach an instance
         * logger.
         */
        val LOG: ThLogger = ThLogger.forClass(BradaNexActivity::class.java)
    }
}
