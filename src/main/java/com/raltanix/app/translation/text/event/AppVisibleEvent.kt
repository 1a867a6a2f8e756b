/*
 * Event telling EventBus subscribers whether the app is visible.
 */
package com.raltanix.app.translation.text.event

class AppVisibleEvent(val visible: Boolean)
