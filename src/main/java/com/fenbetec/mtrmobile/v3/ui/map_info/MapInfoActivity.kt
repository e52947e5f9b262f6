/*
 * Hosts a MapInfoFragment in the activity's container and passes the launching intent's extras
 * straight through as its arguments. It replaces the base class's default transitions with
 * slide-down and slide-up animations, and removes the fragment again when the activity is
 * destroyed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info

import app.binding8.FrameContainerBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity

class MapInfoActivity : BasicActivity<FrameContainerBinding>() {

    override fun getContentLayoutId(): Int = R.layout.v3_activity_mapinfo

    override fun onInit(binding: FrameContainerBinding) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = MapInfoFragment()
        // The fragment takes its whole configuration from the extras that started this activity,
        // and null extras leave it without arguments.
        fragment.arguments = intent.extras
        transaction.add(R.id.v3_activity_mapinfo_container, fragment)
        transaction.commit()
    }

    override fun initViewModel() {
    }

    override fun setEnterPendingTransition() {
        overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent)
    }
    override fun setExitPendingTransition() {
        overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out)
    }
    override fun isDefaultTransition() = false

    /**
     * Any fragment still in the container is removed after the base teardown, and
     * commitAllowingStateLoss does not throw if the instance state has already been saved by then.
     */
    override fun onDestroy() {
        super.onDestroy()
        val fragment = supportFragmentManager.findFragmentById(R.id.v3_activity_mapinfo_container)
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmField
        var PAGE_KEY = "PAGE"
    }
}
