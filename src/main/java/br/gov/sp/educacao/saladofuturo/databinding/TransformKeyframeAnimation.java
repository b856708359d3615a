package br.gov.sp.educacao.saladofuturo.databinding;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.animation.keyframe.e;
import com.airbnb.lottie.animation.keyframe.g;
import com.airbnb.lottie.animation.keyframe.n;
import com.airbnb.lottie.w;
import com.google.android.gms.internal.measurement.S1;

/**
 * Holds the per-property animations of one transform and composes them into a Matrix. Any property
 * may be null, which means it is absent.
 */
public final class TransformKeyframeAnimation {
   public Object anchorPoint;
   public final Object endOpacity;
   public final Object matrix;
   public final Object matrixValues;
   public Object opacity;
   public Object position;
   public Object rotation;
   public final Object rotationMatrix;
   public Object scale;
   public final Object skew;
   public final Object skewAngle;
   public final Object skewMatrix;
   public final Object skewRotationMatrix;
   public final Object startOpacity;

   /**
    * Each absent property in transform leaves its field null. The scratch matrices and the
    * nine-float buffer exist only when skew is present.
    */
   public TransformKeyframeAnimation(com.airbnb.lottie.model.animatable.d transform) {
      this.matrix = new Matrix();
      androidx.appcompat.view.menu.p anchorPointValue = transform.a;
      Object animation;
      if (anchorPointValue == null) {
         animation = null;
      } else {
         animation = anchorPointValue.p();
      }

      this.anchorPoint = animation;
      com.airbnb.lottie.model.animatable.e positionValue = transform.b;
      if (positionValue == null) {
         animation = null;
      } else {
         animation = positionValue.p();
      }

      this.position = animation;
      com.airbnb.lottie.model.animatable.a_2 scaleValue = transform.c;
      if (scaleValue == null) {
         animation = null;
      } else {
         animation = scaleValue.p();
      }

      this.scale = animation;
      com.airbnb.lottie.model.animatable.b floatValue = transform.d;
      if (floatValue == null) {
         animation = null;
      } else {
         animation = floatValue.p();
      }

      this.rotation = animation;
      floatValue = transform.f;
      if (floatValue == null) {
         animation = null;
      } else {
         animation = (g)floatValue.p();
      }

      this.skew = animation;
      // clearMatrixValues and the skew block in getMatrix dereference these, so they are allocated
      // exactly when skew is non-null.
      if (animation != null) {
         this.rotationMatrix = new Matrix();
         this.skewMatrix = new Matrix();
         this.skewRotationMatrix = new Matrix();
         this.matrixValues = new float[9];
      } else {
         this.rotationMatrix = null;
         this.skewMatrix = null;
         this.skewRotationMatrix = null;
         this.matrixValues = null;
      }

      floatValue = transform.g;
      if (floatValue == null) {
         animation = null;
      } else {
         animation = (g)floatValue.p();
      }

      this.skewAngle = animation;
      // opacity is not final, so it stays null here when absent and applyValueCallback may fill it
      // in later.
      com.airbnb.lottie.model.animatable.a_2 opacityValue = transform.e;
      if (opacityValue != null) {
         this.opacity = opacityValue.p();
      }

      floatValue = transform.h;
      if (floatValue != null) {
         animation = floatValue.p();
      } else {
         animation = null;
      }

      this.startOpacity = animation;
      floatValue = transform.i;
      if (floatValue != null) {
         animation = floatValue.p();
      } else {
         animation = null;
      }

      this.endOpacity = animation;
   }

   /**
    * Stores views in the same untyped fields, in parameter order. The other methods cast these
    * fields to animation and Matrix types, so they apply only to instances from the other
    * constructor.
    */
   public TransformKeyframeAnimation(NestedScrollView matrix, AppCompatButton rotationMatrix, AppCompatButton skewMatrix, AppCompatButton skewRotationMatrix, AppCompatButton matrixValues, AppCompatButton anchorPoint, AppCompatImageView position, LinearLayout scale, TextView opacity, TextView skew, TextView skewAngle, TextView startOpacity, TextView endOpacity, LinearLayout rotation) {
      this.matrix = matrix;
      this.rotationMatrix = rotationMatrix;
      this.skewMatrix = skewMatrix;
      this.skewRotationMatrix = skewRotationMatrix;
      this.matrixValues = matrixValues;
      this.anchorPoint = anchorPoint;
      this.position = position;
      this.scale = scale;
      this.opacity = opacity;
      this.skew = skew;
      this.skewAngle = skewAngle;
      this.startOpacity = startOpacity;
      this.endOpacity = endOpacity;
      this.rotation = rotation;
   }

   /**
    * Hands over all nine animation fields in a fixed order, null ones included. The scratch
    * matrices are not passed.
    */
   public void addAnimationsToLayer(com.airbnb.lottie.model.layer.b layer) {
      layer.d((e)this.opacity);
      layer.d((e)this.startOpacity);
      layer.d((e)this.endOpacity);
      layer.d((e)this.anchorPoint);
      layer.d((e)this.position);
      layer.d((e)this.scale);
      layer.d((e)this.rotation);
      layer.d((g)this.skew);
      layer.d((g)this.skewAngle);
   }

   /**
    * Zeroes all nine entries so that each build in getMatrix starts without values left from the
    * previous build. matrixValues is null unless skew is present, so call this only then.
    */
   public void clearMatrixValues() {
      Object values = this.matrixValues;
      int length = ((float[])values).length;

      for(int index = 0; index < length; ++index) {
         ((float[])this.matrixValues)[index] = 0.0F;
      }

   }

   /**
    * Returns the shared matrix, reset on every call. A caller must copy it before calling this or
    * getMatrixForRepeater again. Because every step is a pre-operation, points pass through them
    * in reverse: minus anchor, then scale, skew, rotation and position.
    */
   public Matrix getMatrix() {
      Matrix result = (Matrix)this.matrix;
      result.reset();
      e positionAnimation = (e)this.position;
      if (positionAnimation != null) {
         PointF positionValue = (PointF)positionAnimation.f();
         // A zero offset is the identity, so it is skipped. The same holds below for zero
         // rotation, unit scale and a zero anchor.
         if (positionValue.x != 0.0F || positionValue.y != 0.0F) {
            result.preTranslate(positionValue.x, positionValue.y);
         }
      }

      e rotationAnimation = (e)this.rotation;
      if (rotationAnimation != null) {
         float rotationValue;
         // applyValueCallback installs rotation as an n, which is read through f(). Any other
         // rotation is read as g through k().
         if (rotationAnimation instanceof n) {
            rotationValue = (Float)rotationAnimation.f();
         } else {
            rotationValue = ((g)rotationAnimation).k();
         }

         if (rotationValue != 0.0F) {
            result.preRotate(rotationValue);
         }
      }

      // Skew is built as rotate, shear along the rotated axis, then rotate back.
      if ((g)this.skew != null) {
         g skewAngleAnimation = (g)this.skewAngle;
         float cos;
         // A null skewAngle gives cos 0 and sin 1. That is the same as an angle of 0, because the
         // formula then takes 90 degrees.
         if (skewAngleAnimation == null) {
            cos = 0.0F;
         } else {
            // The angle used is 90 minus skewAngle. For 30 it is 60, which gives cos 0.5 and sin
            // about 0.866.
            cos = (float)Math.cos(Math.toRadians((double)(-skewAngleAnimation.k() + 90.0F)));
         }

         skewAngleAnimation = (g)this.skewAngle;
         float sin;
         if (skewAngleAnimation == null) {
            sin = 1.0F;
         } else {
            sin = (float)Math.sin(Math.toRadians((double)(-skewAngleAnimation.k() + 90.0F)));
         }

         // The skew is in degrees. A skew of 45 gives tan 1, and entry 3 (MSKEW_Y) then maps (x,
         // y) to (x, x + y).
         float tan = (float)Math.tan(Math.toRadians((double)((g)this.skew).k()));
         // setValues reads all nine entries, so the buffer is cleared before each of the three
         // builds. Entry 8 is set to 1 each time to keep the matrix affine.
         this.clearMatrixValues();
         ((float[])this.matrixValues)[0] = cos;
         ((float[])this.matrixValues)[1] = sin;
         ((float[])this.matrixValues)[3] = -sin;
         ((float[])this.matrixValues)[4] = cos;
         ((float[])this.matrixValues)[8] = 1.0F;
         Matrix rotate = (Matrix)this.rotationMatrix;
         rotate.setValues((float[])this.matrixValues);
         this.clearMatrixValues();
         ((float[])this.matrixValues)[0] = 1.0F;
         ((float[])this.matrixValues)[3] = tan;
         ((float[])this.matrixValues)[4] = 1.0F;
         ((float[])this.matrixValues)[8] = 1.0F;
         Matrix shear = (Matrix)this.skewMatrix;
         shear.setValues((float[])this.matrixValues);
         this.clearMatrixValues();
         ((float[])this.matrixValues)[0] = cos;
         ((float[])this.matrixValues)[1] = -sin;
         ((float[])this.matrixValues)[3] = sin;
         ((float[])this.matrixValues)[4] = cos;
         ((float[])this.matrixValues)[8] = 1.0F;
         Matrix rotateBack = (Matrix)this.skewRotationMatrix;
         rotateBack.setValues((float[])this.matrixValues);
         // Builds rotateBack · shear · rotate, so a point is rotated, then sheared, then rotated
         // back. Swapping these preConcat calls changes the result.
         shear.preConcat(rotate);
         rotateBack.preConcat(shear);
         result.preConcat(rotateBack);
      }

      e scaleAnimation = (e)this.scale;
      if (scaleAnimation != null) {
         com.airbnb.lottie.value.b scaleValue = (com.airbnb.lottie.value.b)scaleAnimation.f();
         if (scaleValue.a != 1.0F || scaleValue.b != 1.0F) {
            result.preScale(scaleValue.a, scaleValue.b);
         }
      }

      e anchorPointAnimation = (e)this.anchorPoint;
      if (anchorPointAnimation != null) {
         PointF anchorPointValue = (PointF)anchorPointAnimation.f();
         if (anchorPointValue.x != 0.0F || anchorPointValue.y != 0.0F) {
            result.preTranslate(-anchorPointValue.x, -anchorPointValue.y);
         }
      }

      return result;
   }

   /**
    * Scales position, scale and rotation by amount and leaves skew out. With position (10, 0) and
    * amount 3 it translates by (30, 0). It reuses the matrix that getMatrix returns.
    */
   public Matrix getMatrixForRepeater(float amount) {
      e positionAnimation = (e)this.position;
      PointF anchorPointValue = null;
      PointF positionValue;
      if (positionAnimation == null) {
         positionValue = null;
      } else {
         positionValue = (PointF)positionAnimation.f();
      }

      e scaleAnimation = (e)this.scale;
      com.airbnb.lottie.value.b scaleValue;
      if (scaleAnimation == null) {
         scaleValue = null;
      } else {
         scaleValue = (com.airbnb.lottie.value.b)scaleAnimation.f();
      }

      Matrix result = (Matrix)this.matrix;
      result.reset();
      if (positionValue != null) {
         result.preTranslate(positionValue.x * amount, positionValue.y * amount);
      }

      if (scaleValue != null) {
         // Scale compounds per copy, so it uses a power rather than a product. A scale of 2 with
         // amount 3 gives 8, and 0.5 with amount 2 gives 0.25.
         float scaleX = (float)Math.pow((double)scaleValue.a, (double)amount);
         float scaleY = (float)Math.pow((double)scaleValue.b, (double)amount);
         result.preScale(scaleX, scaleY);
      }

      e rotationAnimation = (e)this.rotation;
      if (rotationAnimation != null) {
         float rotationValue = (Float)rotationAnimation.f();
         e anchorPointAnimation = (e)this.anchorPoint;
         if (anchorPointAnimation != null) {
            anchorPointValue = (PointF)anchorPointAnimation.f();
         }

         float pivotX;
         if (anchorPointValue == null) {
            pivotX = 0.0F;
         } else {
            pivotX = anchorPointValue.x;
         }

         float pivotY;
         if (anchorPointValue == null) {
            pivotY = 0.0F;
         } else {
            pivotY = anchorPointValue.y;
         }

         // Rotation turns about the anchor point, or about (0, 0) when the anchor is absent. Here
         // rotation is always read as Float through f().
         result.preRotate(rotationValue * amount, pivotX, pivotY);
      }

      return result;
   }

   /**
    * Calls a(listener) on every non-null animation, in the same order that addAnimationsToLayer
    * passes them.
    */
   public void setProgress(com.airbnb.lottie.animation.keyframe.a_2 listener) {
      e animation = (e)this.opacity;
      if (animation != null) {
         animation.a(listener);
      }

      animation = (e)this.startOpacity;
      if (animation != null) {
         animation.a(listener);
      }

      animation = (e)this.endOpacity;
      if (animation != null) {
         animation.a(listener);
      }

      animation = (e)this.anchorPoint;
      if (animation != null) {
         animation.a(listener);
      }

      animation = (e)this.position;
      if (animation != null) {
         animation.a(listener);
      }

      animation = (e)this.scale;
      if (animation != null) {
         animation.a(listener);
      }

      animation = (e)this.rotation;
      if (animation != null) {
         animation.a(listener);
      }

      e skewAnimation = (g)this.skew;
      if (skewAnimation != null) {
         skewAnimation.a(listener);
      }

      e skewAngleAnimation = (g)this.skewAngle;
      if (skewAngleAnimation != null) {
         skewAngleAnimation.a(listener);
      }

   }

   /**
    * Properties are matched by identity (==). An unmatched property returns false.
    */
   public boolean applyValueCallback(ColorFilter property, S1 callback) {
      e animation;
      boolean applied;
      if (property == w.a) {
         animation = (e)this.anchorPoint;
         if (animation == null) {
            // An absent anchor point, position, scale, rotation or opacity is created as an n
            // seeded with PointF(), a new b, 0 or 100. These five branches always return true.
            this.anchorPoint = new n(callback, new PointF());
            applied = true;
         } else {
            animation.j(callback);
            applied = true;
         }
      } else if (property == w.b) {
         animation = (e)this.position;
         if (animation == null) {
            this.position = new n(callback, new PointF());
            applied = true;
         } else {
            animation.j(callback);
            applied = true;
         }
      } else if (property == w.g) {
         animation = (e)this.scale;
         if (animation == null) {
            this.scale = new n(callback, new com.airbnb.lottie.value.b());
            applied = true;
         } else {
            animation.j(callback);
            applied = true;
         }
      } else if (property == w.h) {
         animation = (e)this.rotation;
         if (animation == null) {
            this.rotation = new n(callback, 0.0F);
            applied = true;
         } else {
            animation.j(callback);
            applied = true;
         }
      } else if ((Object)property == Integer.valueOf(3)) {
         animation = (e)this.opacity;
         if (animation == null) {
            this.opacity = new n(callback, 100);
            applied = true;
         } else {
            animation.j(callback);
            applied = true;
         }
      } else if (property == w.u) {
         // startOpacity, endOpacity, skew and skewAngle are final, so an absent one cannot be
         // created and the call returns false.
         animation = (e)this.startOpacity;
         if (animation != null) {
            animation.j(callback);
            applied = true;
         } else {
            applied = false;
         }
      } else if (property == w.v) {
         animation = (e)this.endOpacity;
         if (animation != null) {
            animation.j(callback);
            applied = true;
         } else {
            applied = false;
         }
      } else {
         e skewAnimation;
         if (property == w.i) {
            skewAnimation = (g)this.skew;
            if (skewAnimation != null) {
               skewAnimation.j(callback);
               applied = true;
            } else {
               applied = false;
            }
         } else if (property == w.j) {
            skewAnimation = (g)this.skewAngle;
            if (skewAnimation != null) {
               skewAnimation.j(callback);
               applied = true;
            } else {
               applied = false;
            }
         } else {
            applied = false;
         }
      }

      return applied;
   }
}
