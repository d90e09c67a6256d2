/*
 * One click handler for many views, with kind fixing the target type and action. Kinds 0 and 3
 * re-request the content of a category screen or channel fragment, and kind 1 opens the font-size
 * dialog. Kind 2 rebuilds the YouTube player page and loads it into the web view. Kinds 6 to 8 act
 * on text fields: clearing a field, opening a drop-down and toggling password masking. Kinds 4, 9,
 * 10 and any others work through members of other classes.
 */
package com.app.zonadeportivaco.activities;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.appzonadeportivaco.R;
import com.app.zonadeportivaco.fragments.ChannelFragment;
import com.chartboost.sdk.impl.j6;
import com.chartboost.sdk.impl.ja;
import com.chartboost.sdk.impl.mc;
import com.chartboost.sdk.impl.o9;
import com.inmobi.media.C2;

/**
 * Kind picks the target type: 0 ActivityCategoryDetail, 1 ActivityNotificationDetail, 2
 * ActivityPlayerYouTube, 3 ChannelFragment and 4 mc. Kinds 5 to 8 expect MaterialDatePicker,
 * TextInputLayout, AutoCompleteTextView and TextInputLayout, 9 C2, 10 com.inmobi.media.o9, and
 * any other value zenvovel c.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public RetryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ActivityCategoryDetail) target).retry();
                return;
            case 1:
                {
                    ActivityNotificationDetail detail = (ActivityNotificationDetail) target;
                    // The stored index, default 2, sets both the preset label and the checked row,
                    // so OK applies the saved size even when no row is tapped. A stored value
                    // outside the array throws ArrayIndexOutOfBoundsException.
                    String[] stringArray = detail.getResources().getStringArray(R.array.dialog_font_size);
                    detail.selectedFontSize = stringArray[detail.blogPrefs.sharedPreferences.getInt("font_size", 2)];
                    int checkedItem = detail.blogPrefs.sharedPreferences.getInt("font_size", 2);
                    // Row taps go to OptionClickListener kind 1, which only records the label, and
                    // OK goes to DialogActionListener kind 1, which saves and applies it. The
                    // dialog sets no negative button.
                    new androidx.appcompat.app.AlertDialog.Builder(detail).setTitle(detail.getString(R.string.title_dialog_font_size))
                            .setSingleChoiceItems(stringArray, checkedItem, new OptionClickListener(1, detail, stringArray))
                            .setPositiveButton(R.string.dialog_option_ok, new DialogActionListener(detail, 1)).show();
                    return;
                }
            case 2:
                {
                    ActivityPlayerYouTube tube = (ActivityPlayerYouTube) target;
                    // videoId is spliced between two fixed parts of the page. A null videoId
                    // becomes the text null, since String.join writes null elements that way. The
                    // script starts playback once the player is ready and defines seekTo,
                    // playVideo and pauseVideo as page functions.
                    String html = String.join("", "<html>\n\n    <body style=\"margin:0px;padding:0px;\">\n       <div id=\"player\"></div>\n        <script>\n            var player;\n            function onYouTubeIframeAPIReady() {\n                player = new YT.Player('player', {\n                    height: '100%',\n                    width: '100%',\n                    videoId: '",
                            tube.videoId,
                            "',\n                    playerVars: {\n                        'playsinline': 1\n                    },\n                    events: {\n                        'onReady': onPlayerReady\n                    }\n                });\n            }\n            function onPlayerReady(event) {\n                player.playVideo();\n                // Player is ready\n            }\n            function seekTo(time) {\n                player.seekTo(time, true);\n            }\n              function playVideo() {\n                player.playVideo();\n            }\n            function pauseVideo() {\n                player.pauseVideo();\n            }\n        </script>\n        <script src=\"https://www.youtube.com/iframe_api\"></script>\n    </body>\n</html>\n");
                    // The base URL gives the loaded page an origin on the video site instead of
                    // none; the final null leaves the history URL unset.
                    tube.webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null);
                    return;
                }
            case 3:
                ((ChannelFragment) target).requestPosts();
                return;
            case 4:
                {
                    mc source = (mc) target;
                    o9 handler = source.g;
                    // The event is built from fields of the target plus Boolean.FALSE, and it is
                    // dropped when q is null.
                    j6 event = new j6(source.e.b, Boolean.FALSE);
                    ja callbackHolder = handler.q;
                    if (callbackHolder != null) {
                        callbackHolder.d(event);
                    }
                    return;
                }
            case 5:
                ((com.google.android.material.datepicker.MaterialDatePicker) target).getSelection();
                throw null;
            case 6:
                {
                    com.google.android.material.textfield.TextInputLayout clearDelegate = (com.google.android.material.textfield.TextInputLayout) target;
                    EditText editText = clearDelegate.getEditText();
                    // With no EditText attached, nothing runs, not even the icon refresh.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            // A null Editable skips the clear, but the end icon is still
                            // refreshed.
                            text.clear();
                        }
                        clearDelegate.refreshEndIconDrawableState();
                    }
                    return;
                }
            case 7:
                ((android.widget.AutoCompleteTextView) target).showDropDown();
                return;
            case 8:
                {
                    com.google.android.material.textfield.TextInputLayout passwordDelegate = (com.google.android.material.textfield.TextInputLayout) target;
                    TextView textView = passwordDelegate.getEditText();
                    if (textView != null) {
                        // The cursor position is read before masking changes and set back
                        // afterwards. For example, a cursor at 5 stays at 5, while -1, meaning no
                        // selection, is not restored.
                        int selectionEnd = textView.getSelectionEnd();
                        TextView currentView = passwordDelegate.getEditText();
                        // Text with a PasswordTransformationMethod is unmasked; any other state,
                        // including no transformation, becomes masked. getEditText is called again
                        // for each step, and the later calls rely on it still returning a view.
                        if (currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            passwordDelegate.getEditText().setTransformationMethod(null);
                        } else {
                            passwordDelegate.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            passwordDelegate.getEditText().setSelection(selectionEnd);
                        }
                        passwordDelegate.refreshEndIconDrawableState();
                    }
                    return;
                }
            case 9:
                C2.a((C2) target, view);
                return;
            case 10:
                com.inmobi.media.o9.a((com.inmobi.media.o9) target, view);
                return;
            default:
                com.zenvovel.ads.fullscreen.activity.FullscreenAdActivity.onCloseClick((com.zenvovel.ads.fullscreen.activity.FullscreenAdActivity) target, view);
                return;
        }
    }
}
