/*
 * Holds typed references to the views of an essay editing and correction layout, each found by id
 * beneath one root view. The static bind method looks up the required ids in a fixed order and
 * stops at the first one that is absent. Only when every lookup succeeds does it call the
 * constructor, which stores the views in public final fields. If any id is missing, bind throws a
 * NullPointerException naming that id, so callers never receive a partly filled binding. Every
 * field is final, so a binding never changes after it is built, and callers read the fields
 * directly.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

import com.google.android.flexbox.FlexboxLayout;

public final class EssayCorrectionBinding {
    /**
     * Bound from R.id.btn_adicionar_paragrafo. Like every view field here, it is non-null when the
     * object comes from bind, because bind returns only after all of its null checks pass.
     */
    public final AppCompatButton addParagraphButton;
    /**
     * Bound from R.id.btn_corrigir_online but typed as ConstraintLayout, not as a button class.
     * The view with that id must be a ConstraintLayout or a subclass, or the cast in bind throws.
     */
    public final ConstraintLayout correctOnlineButton;
    /**
     * The three show buttons and the two close buttons are all AppCompatImageButton, so the
     * compiler cannot tell them apart when they are passed to the constructor by position.
     */
    public final AppCompatImageButton showCorrectionButton;
    public final AppCompatImageButton showCriteriaButton;
    public final AppCompatImageButton showSupportTextButton;
    public final AppCompatImageButton closeCorrectionButton;
    public final AppCompatImageButton closeSupportTextButton;
    /**
     * Editable body text from R.id.edit_corpo_redacao. The title field below comes from the
     * sibling id R.id.edit_titulo_redacao.
     */
    public final AppCompatEditText bodyEditText;
    public final AppCompatEditText titleEditText;
    /**
     * Bound from R.id.icon_corrigir_online as a plain ImageView.
     */
    public final ImageView correctOnlineIcon;
    /**
     * The root view passed to bind, cast directly rather than looked up by id. It is therefore
     * never null-checked, but the inflated root must be a LinearLayout.
     */
    public final LinearLayout rootLayout;
    /**
     * A child found by R.id.root_view_correcao_redacao. It is a different view from rootLayout,
     * even though both names suggest a root.
     */
    public final RelativeLayout essayCorrectionRoot;
    /**
     * TextView from R.id.txt_contador_caracteres. bind requires it to exist, but it holds no count
     * logic of its own.
     */
    public final TextView characterCounterText;
    public final TextView bodyCorrectionText;
    public final TextView titleCorrectionText;
    public final TextView correctText;
    public final TextView errorsFoundText;
    public final TextView genreText;
    /**
     * Bound from R.id.txt_min_max_caracteres.
     */
    public final TextView minMaxCharsText;
    /**
     * The correction panel container from R.id.view_correcao_redacao. Its type, LinearLayout, is
     * fixed by the cast in bind.
     */
    public final LinearLayout correctionView;
    public final RelativeLayout criteriaView;
    public final RelativeLayout genreView;
    /**
     * FlexboxLayout from R.id.view_grupos_erros. The alias below holds the same reference.
     */
    public final FlexboxLayout errorGroupsView;
    /** errorGroupsView under the name GrupoValidacaoClickListener reads. */
    public final FlexboxLayout viewGruposErros;
    public final RelativeLayout supportTextView;
    /**
     * Typed as LinearLayout and bound from R.id.webview_texto_apoio. The view with that id must be
     * a LinearLayout or a subclass for the cast in bind to pass.
     */
    public final LinearLayout supportWebView;

    /**
     * Stores each argument as given, with no null checks; bind is the path that guarantees
     * non-null views. The arguments are positional, and several share a type, such as the five
     * image buttons and the six TextViews. Reordering parameters here without matching the call in
     * bind would still compile but bind the wrong views.
     */
    public EssayCorrectionBinding(
            AppCompatButton addParagraphButton,
            ConstraintLayout correctOnlineButton,
            AppCompatImageButton showCorrectionButton,
            AppCompatImageButton showCriteriaButton,
            AppCompatImageButton showSupportTextButton,
            AppCompatImageButton closeCorrectionButton,
            AppCompatImageButton closeSupportTextButton,
            AppCompatEditText bodyEditText,
            AppCompatEditText titleEditText,
            ImageView correctOnlineIcon,
            LinearLayout rootLayout,
            RelativeLayout essayCorrectionRoot,
            TextView characterCounterText,
            TextView bodyCorrectionText,
            TextView titleCorrectionText,
            TextView correctText,
            TextView errorsFoundText,
            TextView genreText,
            TextView minMaxCharsText,
            LinearLayout correctionView,
            RelativeLayout criteriaView,
            RelativeLayout genreView,
            FlexboxLayout errorGroupsView,
            RelativeLayout supportTextView,
            LinearLayout supportWebView) {
        this.addParagraphButton = addParagraphButton;
        this.correctOnlineButton = correctOnlineButton;
        this.showCorrectionButton = showCorrectionButton;
        this.showCriteriaButton = showCriteriaButton;
        this.showSupportTextButton = showSupportTextButton;
        this.closeCorrectionButton = closeCorrectionButton;
        this.closeSupportTextButton = closeSupportTextButton;
        this.bodyEditText = bodyEditText;
        this.titleEditText = titleEditText;
        this.correctOnlineIcon = correctOnlineIcon;
        this.rootLayout = rootLayout;
        this.essayCorrectionRoot = essayCorrectionRoot;
        this.characterCounterText = characterCounterText;
        this.bodyCorrectionText = bodyCorrectionText;
        this.titleCorrectionText = titleCorrectionText;
        this.correctText = correctText;
        this.errorsFoundText = errorsFoundText;
        this.genreText = genreText;
        this.minMaxCharsText = minMaxCharsText;
        this.correctionView = correctionView;
        this.criteriaView = criteriaView;
        this.genreView = genreView;
        this.errorGroupsView = errorGroupsView;
        // Assigned the same instance as errorGroupsView, so the two fields always refer to one
        // FlexboxLayout. Any change to how errorGroupsView is set must keep this line in step.
        this.viewGruposErros = errorGroupsView;
        this.supportTextView = supportTextView;
        this.supportWebView = supportWebView;
    }

    /**
     * Resolves each required view under rootView in a fixed order and returns a binding only when
     * all of them are found. Otherwise control falls out of the nested checks to the throw at the
     * end. Reaching the throw means at least one id was absent.
     */
    public static EssayCorrectionBinding bind(View rootView) {
        // Holds the id of the lookup in progress. When a check fails, it still names the missing
        // view for the error message.
        int id;
        id = R.id.btn_adicionar_paragrafo;
        // findChildViewById searches the descendants of rootView and returns null when the id is
        // absent. The cast then fixes the widget type. A view with the right id but an
        // incompatible class throws ClassCastException here, not the missing-view
        // NullPointerException.
        AppCompatButton addParagraphButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        // Each null check gates the next lookup. When several ids are missing, only the first in
        // this order is reported, and later ids are never looked up.
        if (addParagraphButton != null) {
            id = R.id.btn_corrigir_online;
            ConstraintLayout correctOnlineButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (correctOnlineButton != null) {
                id = R.id.btn_exibir_correcao_redacao;
                AppCompatImageButton showCorrectionButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                if (showCorrectionButton != null) {
                    id = R.id.btn_exibir_criterios_avaliativos;
                    AppCompatImageButton showCriteriaButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (showCriteriaButton != null) {
                        id = R.id.btn_exibir_texto_apoio;
                        AppCompatImageButton showSupportTextButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (showSupportTextButton != null) {
                            id = R.id.btn_fechar_correcao_redacao;
                            AppCompatImageButton closeCorrectionButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (closeCorrectionButton != null) {
                                id = R.id.btn_fechar_texto_apoio;
                                AppCompatImageButton closeSupportTextButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (closeSupportTextButton != null) {
                                    id = R.id.edit_corpo_redacao;
                                    AppCompatEditText bodyEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (bodyEditText != null) {
                                        id = R.id.edit_titulo_redacao;
                                        AppCompatEditText titleEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (titleEditText != null) {
                                            id = R.id.icon_corrigir_online;
                                            ImageView correctOnlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (correctOnlineIcon != null) {
                                                // Cast before the remaining lookups. A root that is
                                                // not a LinearLayout fails here with
                                                // ClassCastException, even if every child id exists.
                                                LinearLayout rootLayout = (LinearLayout) rootView;
                                                id = R.id.root_view_correcao_redacao;
                                                RelativeLayout essayCorrectionRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (essayCorrectionRoot != null) {
                                                    id = R.id.txt_contador_caracteres;
                                                    TextView characterCounterText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (characterCounterText != null) {
                                                        id = R.id.txt_correcao;
                                                        // This view must be present for bind to succeed. Its
                                                        // null check gates everything after it, so a layout
                                                        // lacking R.id.txt_correcao makes bind throw.
                                                        TextView correctionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (correctionText != null) {
                                                            id = R.id.txt_correcao_corpo_redacao;
                                                            TextView bodyCorrectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (bodyCorrectionText != null) {
                                                                id = R.id.txt_correcao_titulo_redacao;
                                                                TextView titleCorrectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (titleCorrectionText != null) {
                                                                    id = R.id.txt_corrigir;
                                                                    TextView correctText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (correctText != null) {
                                                                        id = R.id.txt_criterio_avaliativos;
                                                                        // Like txt_correcao, R.id.txt_criterio_avaliativos
                                                                        // is required for bind to continue past this point.
                                                                        TextView criteriaText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (criteriaText != null) {
                                                                            id = R.id.txt_erros_encontrados;
                                                                            TextView errorsFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (errorsFoundText != null) {
                                                                                id = R.id.txt_genero_textual;
                                                                                TextView genreText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (genreText != null) {
                                                                                    id = R.id.txt_min_max_caracteres;
                                                                                    TextView minMaxCharsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (minMaxCharsText != null) {
                                                                                        id = R.id.txt_texto_apoio;
                                                                                        // R.id.txt_texto_apoio is likewise required here
                                                                                        // before the container lookups that follow.
                                                                                        TextView supportText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (supportText != null) {
                                                                                            id = R.id.view_correcao_redacao;
                                                                                            LinearLayout correctionView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (correctionView != null) {
                                                                                                id = R.id.view_criterio_avaliativos;
                                                                                                RelativeLayout criteriaView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (criteriaView != null) {
                                                                                                    id = R.id.view_genero_textual;
                                                                                                    RelativeLayout genreView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (genreView != null) {
                                                                                                        id = R.id.view_grupos_erros;
                                                                                                        FlexboxLayout errorGroupsView = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (errorGroupsView != null) {
                                                                                                            id = R.id.view_texto_apoio;
                                                                                                            RelativeLayout supportTextView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (supportTextView != null) {
                                                                                                                id = R.id.webview_texto_apoio;
                                                                                                                // The last lookup. Only after it passes are all the
                                                                                                                // required views known to be non-null.
                                                                                                                LinearLayout supportWebView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (supportWebView != null) {
                                                                                                                    // The only successful exit. The constructor receives
                                                                                                                    // the views in its declared parameter order, with
                                                                                                                    // rootLayout taken from the cast root.
                                                                                                                    return new EssayCorrectionBinding(
                                                                                                                            addParagraphButton,
                                                                                                                            correctOnlineButton,
                                                                                                                            showCorrectionButton,
                                                                                                                            showCriteriaButton,
                                                                                                                            showSupportTextButton,
                                                                                                                            closeCorrectionButton,
                                                                                                                            closeSupportTextButton,
                                                                                                                            bodyEditText,
                                                                                                                            titleEditText,
                                                                                                                            correctOnlineIcon,
                                                                                                                            rootLayout,
                                                                                                                            essayCorrectionRoot,
                                                                                                                            characterCounterText,
                                                                                                                            bodyCorrectionText,
                                                                                                                            titleCorrectionText,
                                                                                                                            correctText,
                                                                                                                            errorsFoundText,
                                                                                                                            genreText,
                                                                                                                            minMaxCharsText,
                                                                                                                            correctionView,
                                                                                                                            criteriaView,
                                                                                                                            genreView,
                                                                                                                            errorGroupsView,
                                                                                                                            supportTextView,
                                                                                                                            supportWebView);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if txt_correcao is absent, the
        // checks stop after R.id.txt_correcao is assigned, and getResourceName turns that int into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name, so the failing id can be read
        // straight from the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
