/*
 * Holds views or nested bindings for one layout, with two constructors that accept different
 * concrete types and argument orders but store into the same mostly Object-typed fields. Which
 * kinds of objects the fields hold therefore depends on the constructor used, and readers must
 * cast each field to the type that constructor received. Nothing is looked up or checked;
 * arguments are stored as given.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.google.firebase.messaging.v;

public final class TaskListBinding {
   public final ConstraintLayout root;
   /**
    * Object-typed because the two constructors put different types here; for example,
    * contentSection holds a QuestionAnswerBinding from the first constructor and a RecyclerView
    * from the second, so a cast valid for one instance fails with ClassCastException on the other.
    */
   public final Object primaryAction;
   public final Object secondaryAction;
   public final Object firstSection;
   public final Object secondSection;
   public final Object thirdSection;
   public final Object fourthSection;
   public final Object fifthSection;
   public final Object contentSection;
   public final ConstraintLayout firstContainer;
   public final ConstraintLayout secondContainer;
   public final ConstraintLayout thirdContainer;
   public final Object headerContent;
   /**
    * Declared TextView although the first constructor passes AppCompatTextView, which is a
    * TextView subclass, so both constructors fit.
    */
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;
   /**
    * bottomGroup receives a LinearLayout from the first constructor and a FrameLayout from the
    * second; accessoryView receives an ImageView or a ConstraintLayout.
    */
   public final ViewGroup bottomGroup;
   public final View accessoryView;
   public final Object fourthContainer;
   public final Object fifthContainer;

   /**
    * Parameter order here differs from field order: containers and the accessory view come before
    * the actions, and primaryAction and secondaryAction are untyped. Callers must follow this
    * signature, not the field list.
    */
   public TaskListBinding(ConstraintLayout root, ConstraintLayout firstContainer, ConstraintLayout secondContainer, ConstraintLayout thirdContainer, ImageView accessoryView, v fourthContainer, LinearLayoutPairBinding fifthContainer, Object primaryAction, Object secondaryAction, androidx.appcompat.widget.v firstSection, OrdenarPalavrasBinding secondSection, Object thirdSection, Object fourthSection, Object fifthSection, QuestionAnswerBinding contentSection, Object headerContent, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, LinearLayout bottomGroup) {
      this.root = root;
      this.firstContainer = firstContainer;
      this.secondContainer = secondContainer;
      this.thirdContainer = thirdContainer;
      this.accessoryView = accessoryView;
      this.fourthContainer = fourthContainer;
      this.fifthContainer = fifthContainer;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.firstSection = firstSection;
      this.secondSection = secondSection;
      this.thirdSection = thirdSection;
      this.fourthSection = fourthSection;
      this.fifthSection = fifthSection;
      this.contentSection = contentSection;
      this.headerContent = headerContent;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.bottomGroup = bottomGroup;
   }

   /**
    * Second form: the two actions are AppCompatButtons, the five sections plain Views, and
    * fourthContainer and fifthContainer ConstraintLayouts; arguments follow the field declaration
    * order.
    */
   public TaskListBinding(ConstraintLayout root, AppCompatButton primaryAction, AppCompatButton secondaryAction, View firstSection, View secondSection, View thirdSection, View fourthSection, View fifthSection, RecyclerView contentSection, ConstraintLayout firstContainer, ConstraintLayout secondContainer, ConstraintLayout thirdContainer, TextView headerContent, TextView firstText, TextView secondText, TextView thirdText, FrameLayout bottomGroup, ConstraintLayout accessoryView, ConstraintLayout fourthContainer, ConstraintLayout fifthContainer) {
      this.root = root;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.firstSection = firstSection;
      this.secondSection = secondSection;
      this.thirdSection = thirdSection;
      this.fourthSection = fourthSection;
      this.fifthSection = fifthSection;
      this.contentSection = contentSection;
      this.firstContainer = firstContainer;
      this.secondContainer = secondContainer;
      this.thirdContainer = thirdContainer;
      this.headerContent = headerContent;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.bottomGroup = bottomGroup;
      this.accessoryView = accessoryView;
      this.fourthContainer = fourthContainer;
      this.fifthContainer = fifthContainer;
   }
}
