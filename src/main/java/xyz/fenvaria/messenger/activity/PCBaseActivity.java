package xyz.fenvaria.messenger.activity;

import app.mvp.Presenter;

import ui.base.ThinkActivity;

/**
 * Base of the passcode recovery screens: a presenter activity whose presenter comes from the
 * subclass's HandlesWith annotation.
 */
public abstract class PCBaseActivity<P extends Presenter> extends ThinkActivity<P> {
}
