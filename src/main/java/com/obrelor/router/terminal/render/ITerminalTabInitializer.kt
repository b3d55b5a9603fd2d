/*
 * Contract for a render that builds terminal tabs and refreshes their titles.
 */
package com.obrelor.router.terminal.render

import com.obrelor.router.base.UiRender

interface ITerminalTabInitializer : UiRender {

    fun initTab()

    fun refreshPageTitle()
}
