/*
 * Shows a screen of taxi service providers as tappable cells, with an optional promotion list and
 * ad slots, and opens the chosen provider's web link. onCreate reads the provider lists, station
 * and trip fields, page, trigger and source from the launching intent's extras and sends a booking
 * analytics event chosen by page. It then calls initUI, handleGoogleAd, setListener and
 * initAdController in that order. The view model's serviceProviders LiveData can replace the
 * provider list and rebuild the cells, and hailingLiveData shows or hides the promotion block.
 * Each provider click goes through openProviderLink, and promotionScope is cancelled in onDestroy.
 */
package com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.widget

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.cp.mtrapi.`object`.TaxiServiceProvider
import com.lihang.ShadowLayout
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.airportExpressV2.dao.ServiceProvider
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.LSTaxiOfferListActivity
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.PromotionVerticalAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import com.fenbetec.mtrmobile.v3.utils.setVerticalPadding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ads.BannerAdManager
import app.analytics2.AnalyticsEvent
import app.image.ImageLoaderFacade
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import taxi.TaxiHailingViewModel
import fragmentbinding.ServiceFragmentBinding
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker
import java.util.Collections
import java.util.HashMap

class TaxiServiceProviderDialog : baseActivity() {

    private lateinit var viewModel: TaxiHailingViewModel
    /**
     * Null until onCreate sets it, so every method that dereferences it with !! must run after
     * that point.
     */
    private var binding: ServiceFragmentBinding? = null
    private var openDialog = false
    private var showOffer = false
    private var station: String? = ""
    private var fromName: String? = ""
    private var fromStation: String? = ""
    private var fromCoordinate: String? = ""
    private var toName: String? = ""
    private var toStation: String? = ""
    private var toCoordinate: String? = ""
    /**
     * -1 means the intent gave no page. 0 and 1 are the station pages and 2 is the trip planner
     * page, as the branches in onCreate and openProviderLink read it.
     */
    private var page = -1
    private var trigger: String? = ""
    private var source: String? = ""
    private var airportRelated = false
    private var adController: GuideOverlayController? = null
    /**
     * Holds ServiceProvider items; initUI casts each element to that type.
     */
    private var providers: ArrayList<Parcelable>? = null
    /**
     * Holds TaxiServiceProvider items; initUI casts each element to that type.
     */
    private var taxiProviders: ArrayList<Parcelable>? = null
    /**
     * Cancelled in onDestroy, which stops promotion fetches that have not finished.
     */
    private val promotionScope = MainScope()

    companion object

    /**
     * Runs on the scope MainScope() returns. The promotion block is only made visible here, never
     * hidden, so an empty result leaves it as it was.
     */
    private fun getPromotion() {
        promotionScope.launchSafely {
            val promotions = CmsRepository.fetchPromotionContents("Book_Taxi")
            if (!promotions.isNullOrEmpty()) {
                binding!!.taxiPromotionLayout.visibility = View.VISIBLE
            }
            // The click listener reads the item from the adapter's own data at the clicked
            // position, so it follows whatever list setNewData last supplied.
            val adapter = PromotionVerticalAdapter(this)
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.data[position]
                openPromotionDetail(item)
            }

            adapter.setNewData(promotions)
            binding!!.offersRecyclerView.adapter = adapter
        }

    }
    private fun handleGoogleAd() {
        // The builder is given two containers, three ad unit IDs and analytics labels, then load()
        // starts the request.
        val builder = GoogleAdHelper.AdRequestBuilder(this)

        // 设置 Cell 容器
        builder.cellContainer = findViewById(R.id.rl_cell_ads)

        builder.doublerContainer = findViewById(R.id.llAdsContainer)



        builder.cellAdUnitId = BannerAdManager.btListCellAd
        builder.doublerAdUnitId = BannerAdManager.btListBanner
        builder.videoAdUnitId = BannerAdManager.btListVideoCellAd

        // 设置分析参数
        builder.analyticsScreen = "BookTaxi"
        builder.analyticsSource = "Book Taxi"


        // Each ad view passes through applyAdMargin before it is used.
        builder.onAdViewReady = { adView -> applyAdMargin(adView) }

        builder.load()
    }

    private fun initUI() {
        binding!!.exitInfoActionbar.titleText.setText(R.string.taxi_service_provider_dialog_nav_title)
        // Back only finishes this activity; see onBackClicked.
        binding!!.exitInfoActionbar.backButton.setOnClickListener{onBackClicked(it)}
        binding!!.exitInfoActionbar.actionButton.visibility = View.GONE
        binding!!.exitInfoActionbar.actionIcon.visibility = View.GONE

        // The overridden canScrollVertically always returns false, so this manager differs from a
        // plain LinearLayoutManager only in that answer.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically():  Boolean {
                return false
            }
        }
        binding!!.offersRecyclerView.layoutManager = layoutManager
        val providersContainers = findViewById<LinearLayout>(R.id.ll_service_providers)
        providersContainers.removeAllViews()
        // ll_service_providers is cleared first, so each call leaves one cell per provider.
        if (!providers.isNullOrEmpty()) {
            providers?.let { providerList ->
                Collections.shuffle(providerList)
                for (i in providerList.indices) {
                    // Each cell is inflated without a parent and then added to
                    // ll_service_providers.
                    val serviceProviderCell = LayoutInflater.from(this).inflate(R.layout.v3_taxi_cell, null)
                    // An element that is not a ServiceProvider throws ClassCastException here.
                    ImageLoaderFacade.requestFor((providerList.get(i) as ServiceProvider).image).into(
                        serviceProviderCell.findViewById<ImageView>(R.id.image)
                    )
                    serviceProviderCell.findViewById<TextView>(R.id.title).text = (providerList.get(i) as ServiceProvider).name
                    // link and name are read in each pass, so every listener keeps its own
                    // provider's values.
                    val link = (providerList.get(i) as ServiceProvider).taxiLink
                    val name = (providerList.get(i) as ServiceProvider).name

                    serviceProviderCell.findViewById<ShadowLayout>(R.id.content).setOnClickListener { onProviderClicked(link, name, it) }
                    providersContainers.addView(serviceProviderCell)
                }
            }
        }
        // This runs after the first block, so these cells follow the ServiceProvider cells in the
        // same container.
        if (!taxiProviders.isNullOrEmpty()) {
            taxiProviders?.let { providerList ->
                Collections.shuffle(providerList)
                for (i in providerList.indices) {
                    val serviceProviderCell = LayoutInflater.from(this).inflate(R.layout.v3_taxi_cell, null)
                    // The safe cast only guards the image lookup; the cast on the next line still
                    // throws for an element of another type.
                    ImageLoaderFacade.requestFor((providerList.get(i) as TaxiServiceProvider?)?.image).into(
                        serviceProviderCell.findViewById<ImageView>(R.id.image)
                    )
                    serviceProviderCell.findViewById<TextView>(R.id.title).text = (providerList.get(i) as TaxiServiceProvider).name
                    val link: String = (providerList.get(i) as TaxiServiceProvider).url
                    val name: String = (providerList.get(i) as TaxiServiceProvider).name
                    serviceProviderCell.findViewById<ShadowLayout>(R.id.content).setOnClickListener { onTaxiProviderClicked(link, name, it) }
                    providersContainers.addView(serviceProviderCell)
                }
            }
        }
        // Only the presence of the hasPromotion extra matters; its value is never read.
        if (intent.hasExtra("hasPromotion")) {
            getPromotion()
        } else {
            binding?.taxiPromotionLayout?.visibility = View.GONE
        }

        AccessibilityUtils.setAccessibilityInfo(binding!!.exitInfoActionbar.backButton, getString(R.string.talkback_back), AccessibilityUtils.AccessibilityRole.BUTTON, mContext)
    }
    private fun applyAdMargin(adView: View) {
        // 8 dp is converted to pixels for the current screen, and the same amount is used as the
        // guide controller's step.
        val topPx =  ScreenUtils.dpToPx(this,8)
        adView.setVerticalPadding(topPx)
        // adController is null until initAdController runs. If an ad view is ready before then,
        // the safe call skips setStep.
        adController?.setStep(ScreenUtils.dpToPx(this,8))
    }

    private fun initAdController() {
        val builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(this)
        // The three overrides give the guide overlay its source ID and names for this screen.
        builder.setSource(object : GuideSource(this@TaxiServiceProviderDialog) {
            override fun getSourceId(): String = "book_taxi"

            override fun getSourceName(): String = "BookTaxi"

            override fun getSourceNameInClicking(): String = "book_taxi"

        })
        // The overlay is attached to contentWrapper, so binding must already be set, which
        // onCreate ensures.
        builder.setContainer(binding?.contentWrapper)

        adController = builder.build()
    }

    override fun supportVideoCellAd(): Boolean {
        return true
    }

    private fun onBackClicked(view: View) {
        // The click is tracked after finish(), so it is still recorded when the activity closes.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onProviderClicked(link: String?, name: String?, view: View) {
        // A null provider name throws here because of the !! operator.
        openProviderLink(link, name!!, station, fromStation, fromName, toStation, toName)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTaxiProviderClicked(link: String, name: String, view: View) {
        openProviderLink(link, name, station, fromStation, fromName, toStation, toName)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updatePromotionVisibility(it: List<*>?) {
        // Unlike getPromotion, this hides the block when the list is null or empty.
        binding!!.taxiPromotionLayout.visibility = if (it != null && it.size > 0) View.VISIBLE else View.GONE
    }

    private fun onProvidersLoaded(it: ArrayList<Parcelable>?) {
        // Null or empty emissions are ignored, so the earlier list and cells stay. A non-empty
        // list replaces providers and reruns initUI, which also rebuilds the taxiProviders cells
        // and fetches promotions again when hasPromotion is present.
        if (it != null && it.size > 0) {
            providers = it
            initUI()
        }
    }

    private fun setListener() {
        // A value from hailingLiveData that is not a List throws ClassCastException.
        viewModel!!.hailingLiveData.observe(this, Observer<Any?> { updatePromotionVisibility(it as List<*>?) })
        @Suppress("UNCHECKED_CAST")
        viewModel!!.serviceProviders.observe(this, androidx.lifecycle.Observer<Any?> { onProvidersLoaded(it as ArrayList<Parcelable>?) })
        binding!!.seeMoreText.setOnClickListener { v -> openOfferList(v) }
    }

    private fun openOfferList(v: View) {
        val context = v.context
        // Starts LSTaxiOfferListActivity from the clicked view's context with no extras.
        val intent = Intent(context, LSTaxiOfferListActivity::class.java)
        context.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun openPromotionDetail(promotion: Promotion) {
        // The promotion uid is tracked before the detail page opens, both under "book_taxi".
        AnalyticsTracker.trackPromotionDetail("book_taxi", promotion.uid)
        promotion.tryToDetailPage(this, "book_taxi")

    }

    override fun supportMuteControl(): Boolean {
        return true
    }


    fun openProviderLink(url: String?, name: String, station: String?, fromStation: String?, fromName: String?, toStation: String?, toName: String?) {
        val params: MutableMap<String, String?> = HashMap()
        params["Name"] = name
        UserTracker.getInstance().logEvent("BookTaxi > ChooseTaxiProvider > Confirm", params)
        val fdesMap = HockeyAppLogManager.getInstance().buildProperties()
        // Page 0, 1 or 2 gives "ClickTaxiProvider". With page -1 the trigger extra is used, for
        // example "ClickTaxiProvider" for page 2 but the raw trigger when no page was passed.
        fdesMap.put("trigger", if (page != -1) "ClickTaxiProvider" else trigger)
        fdesMap.put(
            "source", if (page == 0 || page == 1) "AELChooseTaxiProvider" else if (page == 2) "TPChooseTaxiProvider" else source
        )
        fdesMap.put("provider", name)
       HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI)
        if (url!!.startsWith("https://") || url.startsWith("http://")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // FLAG_ACTIVITY_NEW_TASK lets the link open in a separate task from this activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } else {
            val builder = DialogHelper.DialogBuilder(this@TaxiServiceProviderDialog)
                .setTitle("Invalid Link").setCancelable(false)
                .setPositiveButton(MTRMobileApplication.getInstance().applicationContext.getString(R.string.Button_OK),  null)
            builder.show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders keeps the same TaxiHailingViewModel across configuration changes of
        // this activity.
        viewModel = ViewModelProviders.of(this).get(TaxiHailingViewModel::class.java)

        // setContentView through DataBindingUtil both inflates the layout and returns the binding
        // that the later methods rely on.
        binding = DataBindingUtil.setContentView(this, R.layout.taxi_service_provider_dialog)

        // Setting the lifecycle owner lets LiveData expressions in the layout update with this
        // activity's lifecycle.
        binding!!.lifecycleOwner = this

        val bundle = intent.extras
        if (bundle != null) {
            // getString and getParcelableArrayList return null for missing keys, so any field here
            // can end up null instead of its "" default.
            providers = bundle.getParcelableArrayList<Parcelable>("key_providers") as ArrayList<Parcelable>?
            station = bundle.getString("key_station")
            taxiProviders = bundle.getParcelableArrayList<Parcelable>("key_taxi_providers")
            fromName = bundle.getString("key_from_name")
            fromStation = bundle.getString("key_from_station")
            fromCoordinate = bundle.getString("key_from_coordinate")
            toName = bundle.getString("key_to_name")
            toStation = bundle.getString("key_to_station")
            toCoordinate = bundle.getString("key_to_coordinate")
            page = bundle.getInt("key_page", -1)
            openDialog = bundle.getBoolean("key_OPEN_DIALOG")
            trigger = bundle.getString("key_trigger")
            source = bundle.getString("key_source")
            airportRelated = bundle.getBoolean("key_airport_related")
            showOffer = bundle.getBoolean("showOffer", false)
        }

        // The hailing list is loaded when trigger or source is empty or key_OPEN_DIALOG is false.
        // Only when all three are present is a page-specific booking event sent instead.
        if (TextUtils.isEmpty(trigger) || TextUtils.isEmpty(source) || openDialog == false) {
            viewModel.loadHailing()
        } else {
            // Page 0 is labelled "To" and page 1 "From". Any page other than 0, 1 or 2 sends no
            // event in this branch.
            if (page == 0 || page == 1) {
                val params: MutableMap<String, String?> = HashMap()
                if (page == 0) {
                    params["Page"] = "To"
                } else if (page == 1) {
                    params["Page"] = "From"
                }
                params["StationID"] = station
                val fdesMap = HockeyAppLogManager.getInstance().buildProperties()

                fdesMap.put("sourceFunction", source)
                fdesMap.put("trigger", trigger)
                fdesMap.put("station", station)
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI)
            } else if (page == 2) {
                val params: MutableMap<String, String> = HashMap()
                params["Page"] = "Trip Planner"
                val fdesMap = HockeyAppLogManager.getInstance().buildProperties()

                fdesMap.put("sourceFunction", source)
                fdesMap.put("trigger", trigger)
                // The trip planner event always marks airportrelated as "0". The from and to
                // fields are added only when they are non-empty.
                fdesMap.put("airportrelated", "0")
                if (!TextUtils.isEmpty(fromName)) {
                    fdesMap.put("fromname", fromName)
                }
                if (!TextUtils.isEmpty(fromStation)) {
                    fdesMap.put("fromstation", fromStation)
                }
                if (!TextUtils.isEmpty(toName)) {
                    fdesMap.put("toname", toName)
                }
                if (!TextUtils.isEmpty(toStation)) {
                    fdesMap.put("tostation", toStation)
                }
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI)
            }
        }
        if (showOffer) {
            // The refresh runs before initUI, so the first layout uses the intent's lists and
            // later LiveData emissions update it.
            viewModel.refresh()
        }
        // initUI needs binding and the extras, handleGoogleAd needs the inflated containers, and
        // setListener needs viewModel, so these calls stay after the setup above.
        initUI()
        handleGoogleAd()
        setListener()
        initAdController()
        AnalyticsTracker.trackBookTaxi(trigger)
    }

    override fun shouldAddFloatingAvatarOnStart(): Boolean  = false

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, so pending promotion work does not run
        // against a destroyed activity.
        promotionScope.cancel()
        super.onDestroy()
    }

}
