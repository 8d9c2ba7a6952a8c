/*
 * Fixes BasePresenter's view type to RecommendView for RecommendPresenter.
 */
package com.qualanex.ext.presenter.contract;

import com.qualanex.toolslibrary.base.BasePresenter;

public abstract class RecommendPresenterBase extends BasePresenter<RecommendView> {
}
