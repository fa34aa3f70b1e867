/*
 * Shows a two-tab screen for blocked keywords and blocked contacts, with the tabs backed by a
 * ViewPager2 and a bottom banner ad that is removed for pro users. newInstance stores the
 * requested tab, and onCreateView inflates the layout, wires the pager, tab headers and click
 * handlers, and selects that tab. onViewCreated then finds the toolbar and ad views and loads the
 * ad. The tab headers and the pager stay in step in both directions: tapping a header sets the
 * pager page, and swiping fires the page callback, which restyles the headers.
 */
package xyz.fenvaria.messenger.fragment

import account.pro.ProStatusManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BlockActivity
import xyz.fenvaria.messenger.adapter.BlockItemAdapter
import xyz.fenvaria.messenger.shared.data.Settings

class CustomBlockedFragment : BaseAppFragment() {
    private var viewPager: ViewPager2? = null
    private var blockItemAdapter: BlockItemAdapter? = null
    private var tvBlockKeyword: TextView? = null
    private var tvBlockContact: TextView? = null
    private var blockKeywordBottomLine: View? = null
    private var blockContactBottomLine: View? = null
    private var ivBack: AppCompatImageView? = null
    private var tvTitle: AppCompatTextView? = null
    private var vTopBar: View? = null
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null
    private var mBottomAdsPlaceHolder: View? = null
    private var mBottomAdsContainer: FrameLayout? = null
    private var mBottomAdsRootContainer: View? = null

    var rootView: View? = null

    enum class BlockType {
        Contacts,
        Keywords
    }

    companion object {
        /**
         * This lives in the companion object, so every instance shares it and it is not stored in
         * fragment arguments. The most recent newInstance call wins, and a fragment the system
         * recreates reads whatever value is stored at that moment.
         */
        private var mBlockType = BlockType.Keywords
        fun newInstance(blockType: BlockType): CustomBlockedFragment {
            mBlockType = blockType
            return CustomBlockedFragment()
        }
    }

    /**
     * initViewPager runs first because updateTabView sets viewPager.currentItem. The tab views
     * must also be found before updateTabView, or the initial styling would be skipped by the
     * null-safe calls.
     */
    private fun initView() {
        initViewPager()
        tvBlockKeyword = rootView?.findViewById(R.id.tv_block_keyword)
        tvBlockContact = rootView?.findViewById(R.id.tv_block_contact)
        blockKeywordBottomLine = rootView?.findViewById(R.id.view_block_keywords_bottom_line)
        blockContactBottomLine = rootView?.findViewById(R.id.view_block_contact_bottom_line)
        updateTabView(mBlockType)
        initClickListener()
    }

    private fun initClickListener() {
        // The fragment removes itself through the parent fragment manager and then asks the host
        // to refresh its block count. If the host is not a BlockActivity, the safe cast yields
        // null and only the removal happens.
        rootView?.findViewById<View>(R.id.iv_custom_block_back)?.setOnClickListener {
            parentFragmentManager.beginTransaction().apply {
                remove(this@CustomBlockedFragment)
            }.commit()
            (activity as? BlockActivity)?.updateBlockNumber()
        }
        rootView?.findViewById<View>(R.id.ll_block_keyword_container)?.setOnClickListener {
            updateTabView(BlockType.Keywords)
        }
        rootView?.findViewById<View>(R.id.ll_block_contact_container)?.setOnClickListener {
            updateTabView(BlockType.Contacts)
        }
    }

    private fun initViewPager() {
        viewPager = rootView?.findViewById(R.id.vp_block)

        // If the fragment has no activity, the adapter stays null and the pager shows no pages.
        blockItemAdapter = activity?.let { BlockItemAdapter(it) }
        viewPager?.adapter = blockItemAdapter

        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 maps to Keywords and any other position maps to Contacts, matching the
                // indexes that updateTabView assigns.
                if (position == 0) updateTabView(BlockType.Keywords) else updateTabView(
                    BlockType.Contacts
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView must be assigned before initView, because every lookup there goes through
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_custom_blocked, container, false)
        initView()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vTopBar = view.findViewById(R.id.ll_custom_block_toolbar)
        ivBack = view.findViewById(R.id.iv_custom_block_back)
        tvTitle = view.findViewById(R.id.tv_custom_block_title)
        mBottomAdsPlaceHolder = view.findViewById(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = view.findViewById(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = view.findViewById(R.id.view_ad_bottom_root_container)
        // The ad is loaded only after all three ad views are found, since both branches of
        // loadBottomAds use them.
        loadBottomAds()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getTopBar(): View? {
        return vTopBar
    }

    /**
     * After the base class applies the color, the back icon and the title are forced to white
     * whatever color value is passed in.
     */
    override fun onUpdateTopBarBgColor(@ColorInt color: Int) {
        super.onUpdateTopBarBgColor(color)
        windowInsetHelper?.restoreAppearance()
        ivBack?.setColorFilter(Color.WHITE)
        tvTitle?.setTextColor(Color.WHITE)
    }

    private fun loadBottomAds() {
        // The banner event is reported before the pro check, so it is logged on every load. Pro
        // users then get the result "should_not_show", and the whole ad area is removed from the
        // layout with GONE.
        AdsManager.getInstance().notifyAdEvent(AdType.Banner, "B_BlockEdit")
        if (ProStatusManager.getInstance(rootView?.context).isProActive()) {
            mBottomAdsRootContainer?.visibility = View.GONE
            AdsManager.getInstance()
                .notifyAdResult(AdType.Banner, "B_BlockEdit", "should_not_show")
        } else {
            loadAndShowBannerAdIfNeeded()
        }
    }

    private fun loadAndShowBannerAdIfNeeded() {
        // The presenter is kept in a field. Only onAdShowed reveals the ad root and removes the
        // placeholder. A failed show only reports "failed_to_show" and leaves the placeholder in
        // the container.
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            activity, mBottomAdsContainer,
            "B_BlockEdit", object : AdsManager.BannerAdCallback {
                override fun onAdShowed() {
                    mBottomAdsRootContainer?.visibility = View.VISIBLE
                    mBottomAdsContainer?.removeView(mBottomAdsPlaceHolder)
                }

                override fun isCollapsible(): Boolean {
                    return false
                }

                override fun getLocalExtraParameters(): MutableMap<String, Any>? {
                    return null
                }

                override fun onAdFailedToShow() {
                    AdsManager.getInstance().notifyAdResult(
                        AdType.Banner, "B_BlockEdit", "failed_to_show"
                    )
                }
            }
        )
    }

    /**
     * Both branches apply the same steps in mirror order: select the page, bold the chosen label
     * in the main color, grey the other label with placeholder_icon, and show only the chosen
     * underline. For example, Contacts sets page 1, shows the contact line and hides the keyword
     * line. The other label is greyed only when rootView has a context.
     */
    private fun updateTabView(type: BlockType) {
        if (type == BlockType.Keywords) {
            viewPager?.currentItem = 0
            tvBlockKeyword?.setTypeface(null, Typeface.BOLD)
            tvBlockKeyword?.setTextColor(Settings.mainColorSet.color)
            rootView?.context?.let {
                tvBlockContact?.setTextColor(it.getColor(R.color.placeholder_icon))
            }
            blockKeywordBottomLine?.visibility = View.VISIBLE
            blockContactBottomLine?.visibility = View.GONE
        } else {
            viewPager?.currentItem = 1
            tvBlockContact?.setTypeface(null, Typeface.BOLD)
            tvBlockContact?.setTextColor(Settings.mainColorSet.color)
            rootView?.context?.let {
                tvBlockKeyword?.setTextColor(it.getColor(R.color.placeholder_icon))
            }
            blockContactBottomLine?.visibility = View.VISIBLE
            blockKeywordBottomLine?.visibility = View.GONE
        }
    }
}
