package com.obrelor.router.app.activity;

/** Starts the "connecting" animation once its view is on screen. */
class AnimationStartTask implements Runnable {

	private final CollectionTypeActivity screen;

	AnimationStartTask(CollectionTypeActivity screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.connectingAnimation.start();
	}
}
