/*
 * Hosts the landing screen by inflating a single-container layout and putting a new
 * LSTelneRaLandingFragment into frameContainer, which happens on every onCreate, including after
 * recreation.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.os.Bundle
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity

class LSTelneRaActivity : LifeStyleBaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ls_empty_fragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameContainer, LSTelneRaLandingFragment())
        transaction.commit()
    }
}
