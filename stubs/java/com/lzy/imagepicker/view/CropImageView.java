// Stand-in for lzy ImagePicker's crop view; only its crop box styles are used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
