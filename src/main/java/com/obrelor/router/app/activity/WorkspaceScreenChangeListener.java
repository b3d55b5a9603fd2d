package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.Workspace;

/** A page swiped to in the workspace: its tab is checked. */
class WorkspaceScreenChangeListener implements Workspace.OnScreenChangeListener {

	private final BandwidthControlActivity screen;

	WorkspaceScreenChangeListener(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onScreenChange(int currentScreen) {
		(currentScreen == 0 ? screen.hostRadio : screen.blackRadio).setChecked(true);
	}
}
