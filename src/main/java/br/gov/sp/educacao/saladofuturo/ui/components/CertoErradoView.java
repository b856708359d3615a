/*
 * Builds a compound view for a right-or-wrong question. It inflates a layout and looks up each
 * required child in a fixed order. The first missing child stops construction with a
 * NullPointerException that names it. When every child is found, they are wrapped in an EventBus
 * binding. Click listeners go on both option rows and both radio buttons, and the audio button is
 * kept only when an audio URL is given. The answer-change callback is stored for callers to read
 * back.
 */
package br.gov.sp.educacao.saladofuturo.ui.components;

import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.saladofuturo.R;

import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings.EventBus;

public final class CertoErradoView extends RelativeLayout {
    public boolean answered;
    /**
     * Two-argument callback supplied by the creator and returned unchanged by getRespostaAlterada.
     */
    public final kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> respostaAlterada;
    public final EventBus binding;
    public String audioUrl;

    public CertoErradoView(Context context, String audioUrl, kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> respostaAlterada) {
        super(context, null, 0);

        this.respostaAlterada = respostaAlterada;

        // The layout is inflated without attaching and then added once with addView. Its root is
        // therefore a child of this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.certo_errado_view, this, false);
        addView(view);

        // Id of the child view being looked up; reported if that view is missing
        int missingId = R.id.btn_audio;
        // Each step stores the next id in missingId before its lookup. A null result at any step
        // skips the rest of the nested checks and reaches the throw with that id.
        ImageButton buttonAudio = (ImageButton) org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_audio, view);
        if (buttonAudio != null) {
            missingId = R.id.radio_button_certo;
            RadioButton radioButtonCerto = (RadioButton) org.chromium.support_lib_boundary.util.a_2.q(R.id.radio_button_certo, view);
            if (radioButtonCerto != null) {
                missingId = R.id.radio_button_errado;
                RadioButton radioButtonErrado = (RadioButton) org.chromium.support_lib_boundary.util.a_2.q(R.id.radio_button_errado, view);
                if (radioButtonErrado != null) {
                    missingId = R.id.txt_radio_button_certo;
                    // The two label TextViews are only checked for presence. They are neither
                    // stored nor passed on.
                    if ((TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_radio_button_certo, view) != null) {
                        missingId = R.id.txt_radio_button_errado;
                        if ((TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_radio_button_errado, view) != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException. The root is passed to EventBus twice.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            missingId = R.id.view_divisor;
                            View viewDivisor = org.chromium.support_lib_boundary.util.a_2.q(R.id.view_divisor, view);
                            if (viewDivisor != null) {
                                missingId = R.id.view_radio_button_certo;
                                View viewRadioButtonCerto = (LinearLayoutCompat) org.chromium.support_lib_boundary.util.a_2.q(R.id.view_radio_button_certo, view);
                                if (viewRadioButtonCerto != null) {
                                    missingId = R.id.view_radio_button_errado;
                                    View viewRadioButtonErrado = (LinearLayoutCompat) org.chromium.support_lib_boundary.util.a_2.q(R.id.view_radio_button_errado, view);
                                    if (viewRadioButtonErrado != null) {
                                        missingId = R.id.webview_enunciado;
                                        LinearLayout webViewEnunciado = (LinearLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.webview_enunciado, view);
                                        if (webViewEnunciado != null) {
                                            this.binding = new EventBus(constraintLayout, buttonAudio, radioButtonCerto, radioButtonErrado, constraintLayout, viewDivisor, viewRadioButtonCerto, viewRadioButtonErrado, webViewEnunciado, 2);

                                            // Each of the four views gets its own
                                            // RadioOptionClickListener with a distinct index. The
                                            // indexes are 0 for the certo row, 1 for the certo
                                            // button, 2 for the errado row and 3 for the errado
                                            // button. A tap on either the row or its button
                                            // therefore reaches a listener.
                                            viewRadioButtonCerto.setOnClickListener(new RadioOptionClickListener(this, 0));

                                            radioButtonCerto.setOnClickListener(new RadioOptionClickListener(this, 1));

                                            viewRadioButtonErrado.setOnClickListener(new RadioOptionClickListener(this, 2));

                                            radioButtonErrado.setOnClickListener(new RadioOptionClickListener(this, 3));

                                            // With no audio URL the button is set to GONE, so it
                                            // takes no space. Otherwise its listener is built with
                                            // this view and the URL.
                                            if (audioUrl == null) {
                                                buttonAudio.setVisibility(View.GONE);
                                            } else {
                                                buttonAudio.setOnClickListener(new DispatchingClickListener(5, this, audioUrl));
                                            }
                                            // Only a layout with all nine children found returns
                                            // here, so the binding field is always set on a normal
                                            // return.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a missing radio_button_errado yields a message ending in
        // id/radio_button_errado.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the callback exactly as passed to the constructor.
     */
    public final kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> getRespostaAlterada() {
        return this.respostaAlterada;
    }
}
