/*
 * Handles clicks on the image panel's buttons for the owning ImageViewTarefa, switching by flag.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

class ImageTaskClickListener(private val owner: ImageViewTarefa, private val flag: Int) :
    android.view.View.OnClickListener {

        override fun onClick(v: View?) {
            // Flag 0 opens the fullscreen dialog; 1 collapses the image area and shows the
            // view-image button; any other value reverses that. ImageViewTarefa assigns 0, 1 and 2
            // to expand, minimize and view-image.
            when (flag) {
                0 -> owner.showFullscreen()
                1 -> {
                    val binding = owner.binding
                    (binding.constraintImagem as ConstraintLayout).setVisibility(View.GONE)
                    (binding.btnVerImagem as AppCompatButton).setVisibility(View.VISIBLE)
                }

                else -> {
                    val binding = owner.binding
                    (binding.constraintImagem as ConstraintLayout).setVisibility(View.VISIBLE)
                    (binding.btnVerImagem as AppCompatButton).setVisibility(View.GONE)
                }
            }
        }
    }
