/*
 * Turns a Lottie AnimatableTransform into keyframe animations for anchor point, position, scale,
 * rotation, skew, skew angle and three opacity values, and composes their current values into a
 * Matrix. The transform constructor creates an animation for each property present;
 * addAnimationsToLayer and setProgress hand them to a layer and a listener, and getMatrix or
 * getMatrixForRepeater read them whenever a matrix is needed. applyValueCallback attaches a value
 * callback, creating an animation for some missing properties. Fields are Object-typed and the
 * methods cast them to Lottie and Matrix types, so those methods serve instances built from a
 * transform.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

/**
 * Non-final fields anchorPoint, opacity, position, rotation and scale can be replaced by
 * applyValueCallback; the others are fixed after construction.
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
    * Each property's animation is created only when the transform provides a value, and stays null
    * otherwise; the scratch matrices and the nine-float array are allocated only when skew exists,
    * since getMatrix uses them only in its skew branch.
    */
   public TransformKeyframeAnimation(com.airbnb.lottie.model.animatable.AnimatableTransform transform) {
      this.matrix = new Matrix();
      com.airbnb.lottie.model.animatable.AnimatablePathValue anchorPointValue = transform.getAnchorPoint();
      Object animation;
      if (anchorPointValue == null) {
         animation = null;
      } else {
         animation = anchorPointValue.createAnimation();
      }

      this.anchorPoint = animation;
      com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> positionValue = transform.getPosition();
      if (positionValue == null) {
         animation = null;
      } else {
         animation = positionValue.createAnimation();
      }

      this.position = animation;
      com.airbnb.lottie.model.animatable.AnimatableScaleValue scaleValue = transform.getScale();
      if (scaleValue == null) {
         animation = null;
      } else {
         animation = scaleValue.createAnimation();
      }

      this.scale = animation;
      com.airbnb.lottie.model.animatable.AnimatableFloatValue floatValue = transform.getRotation();
      if (floatValue == null) {
         animation = null;
      } else {
         animation = floatValue.createAnimation();
      }

      this.rotation = animation;
      floatValue = transform.getSkew();
      if (floatValue == null) {
         animation = null;
      } else {
         animation = (FloatKeyframeAnimation)floatValue.createAnimation();
      }

      this.skew = animation;
      // Allocation keys off skew alone: a skew angle without skew leaves these null, and getMatrix
      // then ignores the skew angle as well.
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

      floatValue = transform.getSkewAngle();
      if (floatValue == null) {
         animation = null;
      } else {
         animation = (FloatKeyframeAnimation)floatValue.createAnimation();
      }

      this.skewAngle = animation;
      com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacityValue = transform.getOpacity();
      // opacity has no else branch; as a non-final field it simply stays null when absent.
      if (opacityValue != null) {
         this.opacity = opacityValue.createAnimation();
      }

      floatValue = transform.getStartOpacity();
      if (floatValue != null) {
         animation = floatValue.createAnimation();
      } else {
         animation = null;
      }

      this.startOpacity = animation;
      floatValue = transform.getEndOpacity();
      if (floatValue != null) {
         animation = floatValue.createAnimation();
      } else {
         animation = null;
      }

      this.endOpacity = animation;
   }

   /**
    * View-holding form: the same fields receive a scroll view, buttons, an image, linear layouts
    * and text views, while the matrix and animation methods cast these fields to Lottie and Matrix
    * types that such views do not satisfy.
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
    * Registers all nine animations with the layer in a fixed order, passing each field as is,
    * including ones left null.
    */
   public void addAnimationsToLayer(com.airbnb.lottie.model.layer.BaseLayer layer) {
      layer.addAnimation((BaseKeyframeAnimation)this.opacity);
      layer.addAnimation((BaseKeyframeAnimation)this.startOpacity);
      layer.addAnimation((BaseKeyframeAnimation)this.endOpacity);
      layer.addAnimation((BaseKeyframeAnimation)this.anchorPoint);
      layer.addAnimation((BaseKeyframeAnimation)this.position);
      layer.addAnimation((BaseKeyframeAnimation)this.scale);
      layer.addAnimation((BaseKeyframeAnimation)this.rotation);
      layer.addAnimation((FloatKeyframeAnimation)this.skew);
      layer.addAnimation((FloatKeyframeAnimation)this.skewAngle);
   }

   /**
    * Zeroes all nine entries; getMatrix calls it before filling each matrix because each fill sets
    * only some indices, for example the shear fill does not write index 1, which would otherwise
    * keep the previous sin value. Requires matrixValues to exist, that is, skew was present.
    */
   public void clearMatrixValues() {
      Object values = this.matrixValues;
      int length = ((float[])values).length;

      for(int index = 0; index < length; ++index) {
         ((float[])this.matrixValues)[index] = 0.0F;
      }

   }

   /**
    * Rebuilds the shared matrix from current animation values. Every step pre-concatenates, so a
    * point is transformed in reverse order: shifted by the negative anchor point, scaled, skewed,
    * rotated, then translated by the position. Steps whose value is an identity (zero offset, zero
    * rotation, unit scale) are skipped. The returned Matrix is this object's own instance, reset
    * on every call, so a caller must copy it before calling again.
    */
   public Matrix getMatrix() {
      Matrix result = (Matrix)this.matrix;
      result.reset();
      BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation)this.position;
      if (positionAnimation != null) {
         PointF positionValue = (PointF)positionAnimation.getValue();
         if (positionValue.x != 0.0F || positionValue.y != 0.0F) {
            result.preTranslate(positionValue.x, positionValue.y);
         }
      }

      BaseKeyframeAnimation rotationAnimation = (BaseKeyframeAnimation)this.rotation;
      if (rotationAnimation != null) {
         float rotationValue;
         // applyValueCallback installs rotation as a ValueCallbackKeyframeAnimation, which is read through getValue(). Any other
         // rotation is read as a FloatKeyframeAnimation through getFloatValue().
         if (rotationAnimation instanceof ValueCallbackKeyframeAnimation) {
            rotationValue = (Float)rotationAnimation.getValue();
         } else {
            rotationValue = ((FloatKeyframeAnimation)rotationAnimation).getFloatValue();
         }

         if (rotationValue != 0.0F) {
            result.preRotate(rotationValue);
         }
      }

      // Skew is built as rotate, shear along the rotated axis, then rotate back.
      if ((FloatKeyframeAnimation)this.skew != null) {
         FloatKeyframeAnimation skewAngleAnimation = (FloatKeyframeAnimation)this.skewAngle;
         float cos;
         if (skewAngleAnimation == null) {
            cos = 0.0F;
         } else {
            // The shear direction angle is 90 minus the skew angle, in degrees; for example, skew
            // angle 0 gives 90 degrees, cos about 0 and sin 1, the same as the defaults used when
            // no skew-angle animation exists, while skew angle 90 gives cos 1 and sin 0.
            cos = (float)Math.cos(Math.toRadians((double)(-skewAngleAnimation.getFloatValue() + 90.0F)));
         }

         skewAngleAnimation = (FloatKeyframeAnimation)this.skewAngle;
         float sin;
         if (skewAngleAnimation == null) {
            sin = 1.0F;
         } else {
            sin = (float)Math.sin(Math.toRadians((double)(-skewAngleAnimation.getFloatValue() + 90.0F)));
         }

         // The shear factor is the tangent of the skew in degrees; for example, skew 45 gives tan
         // 1, so with skew angle 90 both rotations are identity and the shear maps the point (1,
         // 0) to (1, 1).
         float tan = (float)Math.tan(Math.toRadians((double)((FloatKeyframeAnimation)this.skew).getFloatValue()));
         this.clearMatrixValues();
         ((float[])this.matrixValues)[0] = cos;
         ((float[])this.matrixValues)[1] = sin;
         ((float[])this.matrixValues)[3] = -sin;
         ((float[])this.matrixValues)[4] = cos;
         ((float[])this.matrixValues)[8] = 1.0F;
         Matrix rotate = (Matrix)this.rotationMatrix;
         rotate.setValues((float[])this.matrixValues);
         // The array can be cleared and reused right after setValues because the Matrix has
         // already taken the nine values.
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
         // Composes rotateBack times shear times rotate into rotateBack; shear and rotateBack are
         // overwritten in the process, which does no harm because all three are refilled by
         // setValues on every call.
         shear.preConcat(rotate);
         rotateBack.preConcat(shear);
         result.preConcat(rotateBack);
      }

      BaseKeyframeAnimation scaleAnimation = (BaseKeyframeAnimation)this.scale;
      if (scaleAnimation != null) {
         ScaleXY scaleValue = (ScaleXY)scaleAnimation.getValue();
         if (scaleValue.getScaleX() != 1.0F || scaleValue.getScaleY() != 1.0F) {
            result.preScale(scaleValue.getScaleX(), scaleValue.getScaleY());
         }
      }

      BaseKeyframeAnimation anchorPointAnimation = (BaseKeyframeAnimation)this.anchorPoint;
      if (anchorPointAnimation != null) {
         PointF anchorPointValue = (PointF)anchorPointAnimation.getValue();
         if (anchorPointValue.x != 0.0F || anchorPointValue.y != 0.0F) {
            result.preTranslate(-anchorPointValue.x, -anchorPointValue.y);
         }
      }

      return result;
   }

   /**
    * Builds a matrix scaled by amount: the position offset is multiplied by amount, each scale
    * factor is raised to the power amount, and the rotation is multiplied by amount and applied
    * about the anchor point. For example, amount 2 with position (10, 0), scale 1.5 and rotation
    * 30 gives translation (20, 0), scale 2.25 and 60 degrees, while amount 0 yields no
    * translation, scale 1 and no rotation. Skew and the anchor offset are not applied here, and
    * the shared matrix is reset and returned as in getMatrix.
    */
   public Matrix getMatrixForRepeater(float amount) {
      BaseKeyframeAnimation positionAnimation = (BaseKeyframeAnimation)this.position;
      PointF anchorPointValue = null;
      PointF positionValue;
      if (positionAnimation == null) {
         positionValue = null;
      } else {
         positionValue = (PointF)positionAnimation.getValue();
      }

      BaseKeyframeAnimation scaleAnimation = (BaseKeyframeAnimation)this.scale;
      ScaleXY scaleValue;
      if (scaleAnimation == null) {
         scaleValue = null;
      } else {
         scaleValue = (ScaleXY)scaleAnimation.getValue();
      }

      Matrix result = (Matrix)this.matrix;
      result.reset();
      if (positionValue != null) {
         result.preTranslate(positionValue.x * amount, positionValue.y * amount);
      }

      if (scaleValue != null) {
         float scaleX = (float)Math.pow((double)scaleValue.getScaleX(), (double)amount);
         float scaleY = (float)Math.pow((double)scaleValue.getScaleY(), (double)amount);
         result.preScale(scaleX, scaleY);
      }

      BaseKeyframeAnimation rotationAnimation = (BaseKeyframeAnimation)this.rotation;
      if (rotationAnimation != null) {
         // Read through getValue and cast to Float, so it works for both a keyframe rotation and a
         // callback-installed one, unlike the branched read in getMatrix.
         float rotationValue = (Float)rotationAnimation.getValue();
         BaseKeyframeAnimation anchorPointAnimation = (BaseKeyframeAnimation)this.anchorPoint;
         if (anchorPointAnimation != null) {
            anchorPointValue = (PointF)anchorPointAnimation.getValue();
         }

         float pivotX;
         // Without an anchor point the rotation pivots on the origin.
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

         result.preRotate(rotationValue * amount, pivotX, pivotY);
      }

      return result;
   }

   /**
    * Adds listener as an update listener to each non-null animation, in the same order
    * addAnimationsToLayer uses; no progress value is set here.
    */
   public void setProgress(BaseKeyframeAnimation.AnimationListener listener) {
      BaseKeyframeAnimation animation = (BaseKeyframeAnimation)this.opacity;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = (BaseKeyframeAnimation)this.startOpacity;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = (BaseKeyframeAnimation)this.endOpacity;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = (BaseKeyframeAnimation)this.anchorPoint;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = (BaseKeyframeAnimation)this.position;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = (BaseKeyframeAnimation)this.scale;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = (BaseKeyframeAnimation)this.rotation;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      BaseKeyframeAnimation skewAnimation = (FloatKeyframeAnimation)this.skew;
      if (skewAnimation != null) {
         skewAnimation.addUpdateListener(listener);
      }

      BaseKeyframeAnimation skewAngleAnimation = (FloatKeyframeAnimation)this.skewAngle;
      if (skewAngleAnimation != null) {
         skewAngleAnimation.addUpdateListener(listener);
      }

   }

   /**
    * Properties are matched by reference with ==, so only the identical constant object selects a
    * branch, and any other object returns false. A callback is attached to the existing animation
    * when there is one.
    */
   public boolean applyValueCallback(Object property, LottieValueCallback callback) {
      BaseKeyframeAnimation animation;
      boolean applied;
      if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
         animation = (BaseKeyframeAnimation)this.anchorPoint;
         // A newly created animation is not registered with any layer or listener here;
         // addAnimationsToLayer and setProgress reach it only if called after this method.
         if (animation == null) {
            // An absent anchor point, position, scale, rotation or opacity is created as a ValueCallbackKeyframeAnimation
            // seeded with PointF(), a new b, 0 or 100. These five branches always return true.
            this.anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            applied = true;
         } else {
            animation.setValueCallback(callback);
            applied = true;
         }
      } else if (property == LottieProperty.TRANSFORM_POSITION) {
         animation = (BaseKeyframeAnimation)this.position;
         if (animation == null) {
            this.position = new ValueCallbackKeyframeAnimation(callback, new PointF());
            applied = true;
         } else {
            animation.setValueCallback(callback);
            applied = true;
         }
      } else if (property == LottieProperty.TRANSFORM_SCALE) {
         animation = (BaseKeyframeAnimation)this.scale;
         if (animation == null) {
            this.scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
            applied = true;
         } else {
            animation.setValueCallback(callback);
            applied = true;
         }
      } else if (property == LottieProperty.TRANSFORM_ROTATION) {
         animation = (BaseKeyframeAnimation)this.rotation;
         if (animation == null) {
            this.rotation = new ValueCallbackKeyframeAnimation(callback, 0.0F);
            applied = true;
         } else {
            animation.setValueCallback(callback);
            applied = true;
         }
      } else if ((Object)property == Integer.valueOf(3)) {
         animation = (BaseKeyframeAnimation)this.opacity;
         if (animation == null) {
            this.opacity = new ValueCallbackKeyframeAnimation(callback, 100);
            applied = true;
         } else {
            animation.setValueCallback(callback);
            applied = true;
         }
      } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
         // Start opacity, end opacity, skew and skew angle are final, so no animation can be
         // created for them; without an existing one the call returns false.
         animation = (BaseKeyframeAnimation)this.startOpacity;
         if (animation != null) {
            animation.setValueCallback(callback);
            applied = true;
         } else {
            applied = false;
         }
      } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
         animation = (BaseKeyframeAnimation)this.endOpacity;
         if (animation != null) {
            animation.setValueCallback(callback);
            applied = true;
         } else {
            applied = false;
         }
      } else {
         BaseKeyframeAnimation skewAnimation;
         if (property == LottieProperty.TRANSFORM_SKEW) {
            skewAnimation = (FloatKeyframeAnimation)this.skew;
            if (skewAnimation != null) {
               skewAnimation.setValueCallback(callback);
               applied = true;
            } else {
               applied = false;
            }
         } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            skewAnimation = (FloatKeyframeAnimation)this.skewAngle;
            if (skewAnimation != null) {
               skewAnimation.setValueCallback(callback);
               applied = true;
            } else {
               applied = false;
            }
         } else {
            // Unrecognized properties fall through to false without touching any field.
            applied = false;
         }
      }

      return applied;
   }
}
