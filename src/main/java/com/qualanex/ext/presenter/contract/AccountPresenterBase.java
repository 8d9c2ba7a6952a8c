/*
 * Fixes BasePresenter's view type to AccountView for AccountPresenter.
 */
package com.qualanex.ext.presenter.contract;

import com.qualanex.toolslibrary.base.BasePresenter;

public abstract class AccountPresenterBase extends BasePresenter<AccountView> {
}
