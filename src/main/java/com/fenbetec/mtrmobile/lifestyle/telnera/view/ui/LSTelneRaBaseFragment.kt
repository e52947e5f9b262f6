/*
 * Base for fragments that may only live inside LSTelneRaFormActivity: onCreate fails fast with an
 * AssertionError under any other host, and otherwise keeps the host in formActivity for subclasses
 * to call.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.os.Bundle
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment

open class LSTelneRaBaseFragment : LifeStyleBaseFragment()
{
    protected var formActivity: LSTelneRaFormActivity? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        if (activity !is LSTelneRaFormActivity)
        {
            throw AssertionError("Parent Activity must be LSTelneRaFormActivity")
        }

        formActivity = activity as LSTelneRaFormActivity
    }
}
