/*
 * Creates ViewModels by reflection, passing the Application to the constructor of each one, and
 * hands out one shared factory instance.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

class AppViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (ViewModel::class.java.isAssignableFrom(modelClass)) {
            return try {
                // The model class needs a public constructor taking exactly one Application. A
                // missing constructor, an access failure, an abstract class or a throwing
                // constructor each becomes a RuntimeException that names the class and keeps the
                // cause.
                modelClass.getConstructor(Application::class.java).newInstance(application)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        return super.create(modelClass)
    }

    companion object {
        private var INSTANCE: AppViewModelFactory? = null
        fun getInstance(application: Application): AppViewModelFactory {
            // The first Application passed is kept, and later calls return that same factory
            // whatever argument they pass.
            if (INSTANCE == null) {
                INSTANCE = AppViewModelFactory(application)
            }
            return INSTANCE!!
        }
    }
}
