package br.gov.sp.educacao.saladofuturo.ui.components

import androidx.appcompat.app.AppCompatActivity

/**
 * Minimal stand-in until the web-to-app screen comes in: AppWebView only sets its title from the
 * page title.
 */
class WebToAppActivity : AppCompatActivity()
