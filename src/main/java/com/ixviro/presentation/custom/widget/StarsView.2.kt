package com.ixviro.presentation.custom.widget
