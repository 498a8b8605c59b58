package com.fenvorio.powercloud.ui.view;

/**
 * FaultListAllPresenter serves FaultListAllActivity and FaultListAllFragment, which implement
 * FaultSummaryCallback, so its replies arrive through those two methods here as well.
 */
public interface FaultListAllView extends FaultSummaryCallback {
}
