/*
 * Declares the garage screen's actions: set default, upload, delete, add, confirm and retry on a
 * car or its id. It also declares saving a screenshot path and handling a crop result from a
 * request code and Intent.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Intent;

import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.presenter.base.IBasePresenter;

public interface IMyGaragePresenter extends IBasePresenter {
    void clickSetDefault(AutoInfo autoInfo);

    void clickUploading(AutoInfo autoInfo);

    void clickDelete(String autoId);

    void clickAdd();

    void savaScreenshot(String imagePath);

    void cropImage(int requestCode, Intent data);

    void clickConfirm(AutoInfo autoInfo);

    void clickRetry();
}
