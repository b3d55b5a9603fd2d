/*
 * Keeps a process-wide list of Application objects and locks on the list itself, so any thread can
 * add, remove or look up an entry. getThisApp returns the first entry, or null when the list is
 * empty. add(index, ...) with index 0 changes which entry that is.
 */
package com.obrelor.analysis.lifecycle

import android.app.Application

class TendaStackManager {

    companion object {
        private val sApplications = ArrayList<Application>()
        
        fun getThisApp(): Application? {
            return synchronized(sApplications) {
                if (sApplications.size > 0) {
                    sApplications[0]
                } else {
                    null
                }
            }
        }

        fun remove(application: Application) {
            synchronized(sApplications) { sApplications.remove(application) }
        }

        fun add(application: Application) {
            synchronized(sApplications) { sApplications.add(application) }
        }

        fun add(index: Int, application: Application) {
            synchronized(sApplications) { sApplications.add(index, application) }
        }

        fun getAppByName(appName: String): Application? {
            synchronized(sApplications) {
                for (application in sApplications) {
                    // Compares against the fully qualified runtime class name, so a simple class
                    // name never matches. The first match wins.
                    if (application.javaClass.name.equals(appName)) return application
                }
            }
            return null
        }
    }

}
