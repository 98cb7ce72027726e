package com.bravinex.ccae11;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
    public static final class attr {
        /** Sets the background color of the AdView.
          */
        public static final int backgroundColor=0x7f010000;
        /** Sets the color of the text elements in the ad. Must be a color integer
 in the form '#AARRGGBB' or '#RRGGBB'.
          */
        public static final int primaryTextColor=0x7f010001;
        /** Sets the color of the text elements in the ad. Must be a color integer
 in the form '#AARRGGBB' or '#RRGGBB'.
          */
        public static final int secondaryTextColor=0x7f010002;
        /** How often to refresh ads. If it is -1, then refresh is disabled.
 Must be an integer value, in seconds.
 
          */
        public static final int refreshInterval=0x7f010003;
        /** If set to true, the server will think this is testing environment.
 Must be 'true' or 'false'.
          */
        public static final int isTesting=0x7f010004;
    }
    public static final class drawable {
        public static final int black=0x7f020003;
        public static final int blue=0x7f020004;
        public static final int gray=0x7f020001;
        public static final int icon=0x7f020000;
        public static final int white=0x7f020002;
        public static final int yellow=0x7f020005;
    }
    public static final class id {
        public static final int Button01=0x7f060007;
        public static final int Button02=0x7f060008;
        public static final int Button03=0x7f06000b;
        public static final int Button04=0x7f06000c;
        public static final int ImageView01=0x7f060004;
        public static final int LinearLayout01=0x7f060002;
        public static final int LinearLayout02=0x7f060005;
        public static final int ListView01=0x7f06000a;
        public static final int ScrollView01=0x7f060009;
        public static final int TextView01=0x7f060003;
        public static final int ViewFlipper01=0x7f060001;
        public static final int adview_ayout=0x7f060000;
        public static final int linearLayout1=0x7f060006;
    }
    public static final class layout {
        public static final int detail=0x7f030000;
        public static final int flip=0x7f030001;
        public static final int introduction=0x7f030002;
        public static final int list=0x7f030003;
        public static final int list_items=0x7f030004;
        public static final int main=0x7f030005;
        public static final int tips=0x7f030006;
    }
    public static final class string {
        public static final int Server_URL=0x7f050000;
        public static final int app_name=0x7f050002;
        public static final int hello=0x7f050001;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_adwo_adsdk_AdwoAdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_adwo_adsdk_AdwoAdView_backgroundColor com.adwo.adsdk:backgroundColor}</code></td><td>Sets the background color of the AdView.</td></tr>
           <tr><td><code>{@link #com_adwo_adsdk_AdwoAdView_isTesting com.adwo.adsdk:isTesting}</code></td><td>If set to true, the server will think this is testing environment.</td></tr>
           <tr><td><code>{@link #com_adwo_adsdk_AdwoAdView_primaryTextColor com.adwo.adsdk:primaryTextColor}</code></td><td>Sets the color of the text elements in the ad.</td></tr>
           <tr><td><code>{@link #com_adwo_adsdk_AdwoAdView_refreshInterval com.adwo.adsdk:refreshInterval}</code></td><td>How often to refresh ads.</td></tr>
           <tr><td><code>{@link #com_adwo_adsdk_AdwoAdView_secondaryTextColor com.adwo.adsdk:secondaryTextColor}</code></td><td>Sets the color of the text elements in the ad.</td></tr>
           </table>
           @see #com_adwo_adsdk_AdwoAdView_backgroundColor
           @see #com_adwo_adsdk_AdwoAdView_isTesting
           @see #com_adwo_adsdk_AdwoAdView_primaryTextColor
           @see #com_adwo_adsdk_AdwoAdView_refreshInterval
           @see #com_adwo_adsdk_AdwoAdView_secondaryTextColor
         */
        public static final int[] com_adwo_adsdk_AdwoAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.bravinex.ccae11.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_adwo_adsdk_AdwoAdView} array.


          <p>Must be a color value, in form of "<code>#rgb</code>", "<code>#argb</code>",
                              "<code>#rrggbb</code>", or "<code>#aarrggbb</code>".
          <p>May also be a reference to a resource (in the form
                <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
                theme attribute (in the form
                <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
                containing a value of this type.

          @attr name com.adwo.adsdk:backgroundColor
        */
        public static final int com_adwo_adsdk_AdwoAdView_backgroundColor=0;
        /**
          <p>This symbol is the offset where the {@link com.bravinex.ccae11.R.attr#isTesting}
          attribute's value can be found in the {@link #com_adwo_adsdk_AdwoAdView} array.


          <p>May also be a reference to a resource (in the form
                <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
                theme attribute (in the form
                <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
                containing a value of this type.

          @attr name com.adwo.adsdk:isTesting
        */
        public static final int com_adwo_adsdk_AdwoAdView_isTesting=4;
        /**
          <p>This symbol is the offset where the {@link com.bravinex.ccae11.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_adwo_adsdk_AdwoAdView} array.


          <p>Must be a color value, in form of "<code>#rgb</code>", "<code>#argb</code>",
                              "<code>#rrggbb</code>", or "<code>#aarrggbb</code>".
          <p>May also be a reference to a resource (in the form
                <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
                theme attribute (in the form
                <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
                containing a value of this type.

          @attr name com.adwo.adsdk:primaryTextColor
        */
        public static final int com_adwo_adsdk_AdwoAdView_primaryTextColor=1;
        /**
          <p>This symbol is the offset where the {@link com.bravinex.ccae11.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_adwo_adsdk_AdwoAdView} array.


          <p>May also be a reference to a resource (in the form
                <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
                theme attribute (in the form
                <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
                containing a value of this type.

          @attr name com.adwo.adsdk:refreshInterval
        */
        public static final int com_adwo_adsdk_AdwoAdView_refreshInterval=3;
        /**
          <p>This symbol is the offset where the {@link com.bravinex.ccae11.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_adwo_adsdk_AdwoAdView} array.


          <p>Must be a color value, in form of "<code>#rgb</code>", "<code>#argb</code>",
                              "<code>#rrggbb</code>", or "<code>#aarrggbb</code>".
          <p>May also be a reference to a resource (in the form
                <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
                theme attribute (in the form
                <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
                containing a value of this type.

          @attr name com.adwo.adsdk:secondaryTextColor
        */
        public static final int com_adwo_adsdk_AdwoAdView_secondaryTextColor=2;
    };
}
