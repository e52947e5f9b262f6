/*
 * Builds ViewModels by reflection through a public constructor that takes the Application. Any
 * lookup or construction failure is wrapped in a RuntimeException naming the class, and classes
 * not assignable to ViewModel go to the default no-argument factory.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

class ViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (ViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                // getConstructor finds only public constructors, so a ViewModel with no public
                // (Application) constructor fails here instead of falling back to the default
                // factory.
                return modelClass.getConstructor(Application::class.java).newInstance(application)
            }
            catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        return super.create(modelClass)
    }

    companion object {

        /**
         * Created on the first call and reused after that, so the Application passed on later
         * calls is ignored and every caller gets the one captured first.
         */
        private var instance: ViewModelFactory? = null

        fun getInstance(application: Application) : ViewModelFactory {
            if (instance == null) {
                instance =
                    ViewModelFactory(application)
            }
            return instance!!
        }
    }
}
