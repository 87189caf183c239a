/*
 * Builds, entirely in code, a scrollable screen of eleven numbered wallpaper preview cards, two
 * per row in six rows, with the last row holding one. onCreate reads the theme colour, status bar
 * colour, font choice and status bar visibility from shared preferences and measures the display;
 * only then does it call createWallpaperLayout, which reads those fields to size and style every
 * view. Each card is a vertical layout holding a title and a WallPaperView built with the card's
 * number and the theme colour. Tapping anywhere on card N goes to a WallpaperChoiceNListener that
 * receives this activity. The finished tree becomes the content view, and immersive mode is
 * applied after that.
 */
package com.lw.fancylauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.WallPaperView;

/**
 * All available wallpapers
 */
public class BackGroundWallpaper extends Activity {

	/**
	 * Both this and context are set to this activity at the start of onCreate. context feeds every
	 * view constructor and resource lookup, and activity is what the immersive-mode helper
	 * receives.
	 */
	Activity activity;
	Context context;
	SharedPreferences preferences;

	/**
	 * Spacing in pixels, one thirtieth of the screen width (36 at 1080 wide). It pads the title on
	 * all sides and insets and top-margins each preview.
	 */
	int padding;
	/**
	 * Static, so every instance shares the font picked by the most recent onCreate. It stays null
	 * until the first onCreate runs.
	 */
	public static Typeface typeface;
	/**
	 * Display size in pixels from the display metrics. Every size and offset in the layout is
	 * derived from these two values, so both must be set before createWallpaperLayout runs.
	 */
	int screenHeight,screenWidth;
	/**
	 * Hex colour strings stored without the leading '#', which is added at each parseColor call. A
	 * stored value that isn't 6 or 8 hex digits therefore makes parseColor throw
	 * IllegalArgumentException.
	 */
	public String themeColor,statusBarColor;

	/**
	 * Creates a relative layout with wallpapers
	 */
	private RelativeLayout createWallpaperLayout(){
		//Create the fixed size layout
		RelativeLayout wallPaperActivity=new RelativeLayout(context);
		// The returned root is fixed to exactly one screen, for example 1080x1920. Under it hang a
		// ScrollView, one tall RelativeLayout, six row LinearLayouts placed by setY, and in each
		// row one or two vertical cards holding a title and a preview.
		wallPaperActivity.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight));

		wallPaperActivity.setBackgroundColor(Color.WHITE);

		//Make the layout scrollable
		ScrollView scrollView=new ScrollView(context);
		// Inside the fixed-height root, WRAP_CONTENT lets the ScrollView grow at most to one
		// screen, so the much taller content beneath it scrolls.
		scrollView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		wallPaperActivity.addView(scrollView);

		 //Create main layout
		RelativeLayout mainWallPaperLayout=new RelativeLayout(context);
		// The content is three and a fifth screens tall: at 1920 px that is 5760+384 = 6144,
		// enough for the sixth row, which ends at 4992+960 = 5952. Rows are placed by translation,
		// which does not change measured size, so this fixed height alone sets the scroll range.
		mainWallPaperLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight*3+screenHeight/5));

		// A ScrollView accepts only one direct child, so every row is added to this layout and
		// never to scrollView itself.
		scrollView.addView(mainWallPaperLayout);

		//Create title text view
		TextView titleTextView=new TextView(context);
		RelativeLayout.LayoutParams textViewMainParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The title has no vertical rule, so it sits at the very top of the scrolling content,
		// above where the first row is shifted to.
		textViewMainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The title bar is filled with the theme colour; a malformed stored colour throws here
		// before the screen appears.
		titleTextView.setBackgroundColor(Color.parseColor("#"+themeColor));
		titleTextView.setLayoutParams(textViewMainParams);
		titleTextView.setText(context.getResources().getString(R.string.setWallpaper));
		titleTextView.setTextColor(Color.BLACK);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setPadding(padding, padding, padding, padding);
		titleTextView.setEllipsize(TextUtils.TruncateAt.END);
		titleTextView.setMaxLines(1);
		mainWallPaperLayout.addView(titleTextView);
		// The title text size is screenWidth/15 (72 at 1080 wide), larger than the card titles'
		// screenWidth/20. It uses the shared typeface, so that typeface must already be set by
		// onCreate.
		LauncherHelper.setTextSizeAndTypeface(titleTextView,screenWidth/15,typeface,Typeface.NORMAL);

		//Create the first row

		LinearLayout wallpaperFirstRow=new LinearLayout(context);
		// Each row spans the full width and half a screen in height (960 at 1920 tall), room for
		// two half-width cards side by side.
		wallpaperFirstRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight/2));
		// Rows carry no RelativeLayout position rules, so they all start at the top and setY moves
		// each one down. This first row is shifted by screenWidth/6 (180 px at 1080 wide), leaving
		// room for the title above it.
		wallpaperFirstRow.setY(screenWidth/6);
		wallpaperFirstRow.setGravity(Gravity.CENTER);
		mainWallPaperLayout.addView(wallpaperFirstRow);

		//Create the first layout

		LinearLayout wallpaperFirstLayout=new LinearLayout(context);
		// A card is half the width and half the height (540x960 at 1080x1920). Its vertical
		// orientation stacks the title over the preview, and centre gravity centres them.
		wallpaperFirstLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperFirstLayout.setGravity(Gravity.CENTER);
		wallpaperFirstLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperFirstLayout.setOrientation(LinearLayout.VERTICAL);
		wallpaperFirstRow.addView(wallpaperFirstLayout);
		// The listener sits on the whole card, so a tap on the title or on the margin also counts.
		// Card N always gets WallpaperChoiceNListener with this activity.
		wallpaperFirstLayout.setOnClickListener(new WallpaperChoice1Listener(this));

		//Create the card title text view

		TextView cardTitle1=new TextView(context);
		cardTitle1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle1.setText(context.getResources().getString(R.string.wallpaper)+" 1");
		// The top padding on card titles varies: screenWidth/40 (27 px at 1080 wide) for cards 1,
		// 2 and 10, screenWidth/20 (54 px) for cards 3 to 8, and screenWidth/30 (36 px) for cards
		// 9 and 11.
		cardTitle1.setPadding(0, screenWidth/40, 5, 5);
		cardTitle1.setGravity(Gravity.CENTER);
		cardTitle1.setTextColor(Color.BLACK);
		cardTitle1.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle1.setMaxLines(1);
		wallpaperFirstLayout.addView(cardTitle1);
		// The card title size is screenWidth/20, 54 at 1080 wide, the same for all eleven cards.
		LauncherHelper.setTextSizeAndTypeface(cardTitle1,screenWidth/20,typeface,Typeface.NORMAL);

		//Create the wallpaper view

		RelativeLayout wallpaperFirst=new WallPaperView(context,1,themeColor);
		// The preview is inset by padding on each side. At 1080x1920 with padding 36 it measures
		// 540-72 = 468 by 960-72 = 888, so together with the 36 px top margin and the title it
		// fits inside the 960 px card.
		RelativeLayout.LayoutParams wallpaper1Params=new RelativeLayout.LayoutParams(screenWidth/2-
				padding*2,screenHeight/2-padding*2);
		// Only a top margin is set, separating the preview from the title stacked above it.
		wallpaper1Params.setMargins(0, padding, 0, 0);
		// The number given to WallPaperView (1 here, up to 11 below) matches the card's title
		// number and its WallpaperChoice listener, so all three must change together.
		wallpaperFirst.setLayoutParams(wallpaper1Params);

		wallpaperFirst.setBackgroundColor(Color.BLACK);
		wallpaperFirstLayout.addView(wallpaperFirst);

		//Create the second layout

		LinearLayout wallpaperSecondLayout=new LinearLayout(context);
		wallpaperSecondLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperSecondLayout.setGravity(Gravity.CENTER);
		wallpaperSecondLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperSecondLayout.setOrientation(LinearLayout.VERTICAL);
		// The second card joins the same row as the first, and the two 540 px cards fill the 1080
		// px width.
		wallpaperFirstRow.addView(wallpaperSecondLayout);
		wallpaperSecondLayout.setOnClickListener(new WallpaperChoice2Listener(this));

		//Create the second card title text view
		TextView cardTitle2=new TextView(context);
		cardTitle2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle2.setText(context.getResources().getString(R.string.wallpaper)+" 2");
		cardTitle2.setPadding(0, screenWidth/40, 5, 5);
		cardTitle2.setGravity(Gravity.CENTER);
		cardTitle2.setTextColor(Color.BLACK);
		cardTitle2.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle2.setMaxLines(1);
		wallpaperSecondLayout.addView(cardTitle2);
		LauncherHelper.setTextSizeAndTypeface(cardTitle2,screenWidth/20,typeface,Typeface.NORMAL);

		//Create the wallpaper 2 view

		RelativeLayout wallPaperSecond=new WallPaperView(context,2,themeColor);
		RelativeLayout.LayoutParams wallPaperSecondParams=new RelativeLayout.LayoutParams(screenWidth/2- padding*2,
				screenHeight/2-padding*2);
		wallPaperSecondParams.setMargins(0, padding, 0, 0);
		wallPaperSecond.setLayoutParams(wallPaperSecondParams);
		wallPaperSecond.setBackgroundColor(Color.BLACK);

		wallpaperSecondLayout.addView(wallPaperSecond);

		//Create the second row
		LinearLayout wallpaperSecondRow=new LinearLayout(context);
		wallpaperSecondRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight/2));
		wallpaperSecondRow.setX(0);
		// The second row starts half a screen below the first: 960+180 = 1140 at 1080x1920,
		// exactly where the first row ends.
		wallpaperSecondRow.setY(screenHeight/2+screenWidth/6);
		wallpaperSecondRow.setOrientation(LinearLayout.HORIZONTAL);
		wallpaperSecondRow.setBackgroundColor(Color.TRANSPARENT);
		// Rows 1 and 2 use CENTER gravity while rows 3 to 6 use CENTER_VERTICAL. With two
		// half-width cards filling a row, the horizontal part only matters for the single card in
		// the last row, which therefore sits at the left edge.
		wallpaperSecondRow.setGravity(Gravity.CENTER);
		mainWallPaperLayout.addView(wallpaperSecondRow);

		//Create the third layout
		LinearLayout wallpaperThirdLayout=new LinearLayout(context);
		wallpaperThirdLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperThirdLayout.setGravity(Gravity.CENTER);
		wallpaperThirdLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperThirdLayout.setOrientation(LinearLayout.VERTICAL);
		wallpaperSecondRow.addView(wallpaperThirdLayout);
		wallpaperThirdLayout.setOnClickListener(new WallpaperChoice3Listener(this));

		//Create the third card title text view

		TextView CardTitle3=new TextView(context);
		CardTitle3.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		CardTitle3.setText(context.getResources().getString(R.string.wallpaper)+" 3");
		// Cards 3 to 8 use screenWidth/20 as the title top padding, 54 px at 1080 wide, double the
		// 27 px of cards 1 and 2.
		CardTitle3.setPadding(0, screenWidth/20, 5, 5);
		CardTitle3.setGravity(Gravity.CENTER);
		CardTitle3.setTextColor(Color.BLACK);
		CardTitle3.setEllipsize(TextUtils.TruncateAt.END);
		CardTitle3.setMaxLines(1);
		wallpaperThirdLayout.addView(CardTitle3);
		LauncherHelper.setTextSizeAndTypeface(CardTitle3,screenWidth/20,typeface,Typeface.NORMAL);

		//Create the 3rd wallpaper view

		RelativeLayout wallpaperThird=new WallPaperView(context,3,themeColor);
		RelativeLayout.LayoutParams wallPaperThirdParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperThirdParams.setMargins(0, padding, 0, 0);
		wallpaperThird.setLayoutParams(wallPaperThirdParams);
		wallpaperThird.setBackgroundColor(Color.BLACK);
		wallpaperThirdLayout.addView(wallpaperThird);

		//Create the fourth layout
		LinearLayout wallpaperFourthLayout=new LinearLayout(context);
		wallpaperFourthLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperFourthLayout.setGravity(Gravity.CENTER);
		wallpaperFourthLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperFourthLayout.setOrientation(LinearLayout.VERTICAL);
		wallpaperSecondRow.addView(wallpaperFourthLayout);
		wallpaperFourthLayout.setOnClickListener(new WallpaperChoice4Listener(this));

		//Create the fourth card title text view

		TextView cardTitle4=new TextView(context);
		cardTitle4.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle4.setText(context.getResources().getString(R.string.wallpaper)+" 4");
		cardTitle4.setPadding(0, screenWidth/20, 5, 5);
		cardTitle4.setGravity(Gravity.CENTER);
		cardTitle4.setTextColor(Color.BLACK);
		cardTitle4.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle4.setMaxLines(1);
		wallpaperFourthLayout.addView(cardTitle4);
		LauncherHelper.setTextSizeAndTypeface(cardTitle4,screenWidth/20,typeface,Typeface.NORMAL);

		//Create the 4th wallpaper view

		RelativeLayout wallpaperFourth=new WallPaperView(context,4,themeColor);
		RelativeLayout.LayoutParams wallPaperFourthParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperFourthParams.setMargins(0, padding, 0, 0);
		wallpaperFourth.setLayoutParams(wallPaperFourthParams);
		wallpaperFourth.setBackgroundColor(Color.BLACK);

		wallpaperFourthLayout.addView(wallpaperFourth);

		//Create the third row

		LinearLayout wallpaperThirdRow=new LinearLayout(context);
		wallpaperThirdRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight/2));
		wallpaperThirdRow.setX(0);
		// The third row starts one screen plus screenWidth/6 down: 1920+180 = 2100, where the
		// second row (1140+960) ends.
		wallpaperThirdRow.setY(screenHeight+screenWidth/6);
		wallpaperThirdRow.setOrientation(LinearLayout.HORIZONTAL);
		wallpaperThirdRow.setBackgroundColor(Color.TRANSPARENT);
		wallpaperThirdRow.setGravity(Gravity.CENTER_VERTICAL);
		mainWallPaperLayout.addView(wallpaperThirdRow);


		//Create the fifth layout

		LinearLayout wallPaperFifthLayout=new LinearLayout(context);
		wallPaperFifthLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallPaperFifthLayout.setGravity(Gravity.CENTER);
		wallPaperFifthLayout.setBackgroundColor(Color.TRANSPARENT);
		wallPaperFifthLayout.setOrientation(LinearLayout.VERTICAL);
		wallpaperThirdRow.addView(wallPaperFifthLayout);
		wallPaperFifthLayout.setOnClickListener(new WallpaperChoice5Listener(this));

		//Create the fifth card title text view

		TextView cardTitle5=new TextView(context);
		cardTitle5.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle5.setText(context.getResources().getString(R.string.wallpaper)+" 5");
		cardTitle5.setPadding(0, screenWidth/20, 5, 5);
		cardTitle5.setGravity(Gravity.CENTER);
		cardTitle5.setTextColor(Color.BLACK);
		cardTitle5.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle5.setMaxLines(1);
		wallPaperFifthLayout.addView(cardTitle5);
		LauncherHelper.setTextSizeAndTypeface(cardTitle5,screenWidth/20, typeface, Typeface.NORMAL);

		//Create the 5th wallpaper view

		RelativeLayout wallpaperFifth=new WallPaperView(context,5,themeColor);
		RelativeLayout.LayoutParams wallPaperFifthParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperFifthParams.setMargins(0, padding, 0, 0);
		wallpaperFifth.setLayoutParams(wallPaperFifthParams);
		wallpaperFifth.setBackgroundColor(Color.BLACK);

		wallPaperFifthLayout.addView(wallpaperFifth);

		//Create the sixth layout
		LinearLayout wallPaperSixthLayout=new LinearLayout(context);
		wallPaperSixthLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallPaperSixthLayout.setGravity(Gravity.CENTER);
		wallPaperSixthLayout.setBackgroundColor(Color.TRANSPARENT);
		wallPaperSixthLayout.setOrientation(LinearLayout.VERTICAL);
		wallpaperThirdRow.addView(wallPaperSixthLayout);
		wallPaperSixthLayout.setOnClickListener(new WallpaperChoice6Listener(this));

		//Create the sixth card title text view

		TextView cardTitle6=new TextView(context);
		cardTitle6.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle6.setText(context.getResources().getString(R.string.wallpaper)+" 6");
		cardTitle6.setPadding(0, screenWidth/20, 5, 5);
		cardTitle6.setGravity(Gravity.CENTER);
		cardTitle6.setTextColor(Color.BLACK);
		cardTitle6.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle6.setMaxLines(1);
		wallPaperSixthLayout.addView(cardTitle6);
		LauncherHelper.setTextSizeAndTypeface(cardTitle6,screenWidth/20,typeface, Typeface.NORMAL);

		//Create the 6th wallpaper view

		RelativeLayout wallpaperSixth=new WallPaperView(context,6,themeColor);
		RelativeLayout.LayoutParams wallPaperSixthParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperSixthParams.setMargins(0, padding, 0, 0);
		wallpaperSixth.setLayoutParams(wallPaperSixthParams);
		wallpaperSixth.setBackgroundColor(Color.BLACK);

		wallPaperSixthLayout.addView(wallpaperSixth);

		//Create the fourth row

		LinearLayout wallPaperFourthRow=new LinearLayout(context);
		wallPaperFourthRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight/2));
		wallPaperFourthRow.setX(0);
		// The fourth row's offset is computed from height alone: 960+1920+192-9 = 3063 at 1920
		// tall, since 1920/200 rounds down to 9. The third row ends at 2100+960 = 3060, leaving a
		// 3 px gap.
		wallPaperFourthRow.setY(screenHeight/2+screenHeight+screenHeight/10-screenHeight/200);
		wallPaperFourthRow.setOrientation(LinearLayout.HORIZONTAL);
		wallPaperFourthRow.setBackgroundColor(Color.TRANSPARENT);
		wallPaperFourthRow.setGravity(Gravity.CENTER_VERTICAL);
		mainWallPaperLayout.addView(wallPaperFourthRow);

		//Create the seventh layout

		LinearLayout wallpaperSeventhLayout=new LinearLayout(context);
		wallpaperSeventhLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperSeventhLayout.setGravity(Gravity.CENTER);
		wallpaperSeventhLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperSeventhLayout.setOrientation(LinearLayout.VERTICAL);
		wallPaperFourthRow.addView(wallpaperSeventhLayout);
		// Card 7 opens the fourth row and card 8 completes it, following the same card pattern as
		// the rows above.
		wallpaperSeventhLayout.setOnClickListener(new WallpaperChoice7Listener(this));

		//Create the seventh card title text view

		TextView cardTitle7=new TextView(context);
		cardTitle7.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle7.setText(context.getResources().getString(R.string.wallpaper)+" 7");
		cardTitle7.setPadding(0, screenWidth/20, 5, 5);
		cardTitle7.setGravity(Gravity.CENTER);
		cardTitle7.setTextColor(Color.BLACK);
		cardTitle7.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle7.setMaxLines(1);
		wallpaperSeventhLayout.addView(cardTitle7);
		LauncherHelper.setTextSizeAndTypeface(cardTitle7,screenWidth/20,typeface, Typeface.NORMAL);

		//Create the 7th wallpaper view

		RelativeLayout wallpaperSeventh=new WallPaperView(context,7,themeColor);
		RelativeLayout.LayoutParams wallPaperSeventhParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperSeventhParams.setMargins(0, padding, 0, 0);
		wallpaperSeventh.setLayoutParams(wallPaperSeventhParams);
		wallpaperSeventh.setBackgroundColor(Color.BLACK);

		wallpaperSeventhLayout.addView(wallpaperSeventh);

		//Create the eighth layout
		LinearLayout wallpaperEighthLayout=new LinearLayout(context);
		wallpaperEighthLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperEighthLayout.setGravity(Gravity.CENTER);
		wallpaperEighthLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperEighthLayout.setOrientation(LinearLayout.VERTICAL);
		wallPaperFourthRow.addView(wallpaperEighthLayout);
		wallpaperEighthLayout.setOnClickListener(new WallpaperChoice8Listener(this));

		//Create the eighth card title text view

		TextView cardTitle8=new TextView(context);
		cardTitle8.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle8.setText(context.getResources().getString(R.string.wallpaper)+" 8");
		cardTitle8.setPadding(0, screenWidth/20, 5, 5);
		cardTitle8.setGravity(Gravity.CENTER);
		cardTitle8.setTextColor(Color.BLACK);
		cardTitle8.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle8.setMaxLines(1);
		wallpaperEighthLayout.addView(cardTitle8);
		LauncherHelper.setTextSizeAndTypeface(cardTitle8,screenWidth/20,typeface, Typeface.NORMAL);

		//Create the 8th wallpaper view

		RelativeLayout wallpaperEighth=new WallPaperView(context,8,themeColor);
		RelativeLayout.LayoutParams wallPaperEighthParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperEighthParams.setMargins(0, padding, 0, 0);
		wallpaperEighth.setLayoutParams(wallPaperEighthParams);
		wallpaperEighth.setBackgroundColor(Color.BLACK);

		wallpaperEighthLayout.addView(wallpaperEighth);

		//Create the fifth row

		LinearLayout wallPaperLastRow=new LinearLayout(context);
		wallPaperLastRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight/2));
		wallPaperLastRow.setX(0);
		// The fifth row sits at 3840+192 = 4032 at 1920 tall. The fourth row ends at 3063+960 =
		// 4023, so these two rows are 9 px apart.
		wallPaperLastRow.setY(screenHeight*2+screenHeight/10);
		wallPaperLastRow.setOrientation(LinearLayout.HORIZONTAL);
		wallPaperLastRow.setBackgroundColor(Color.TRANSPARENT);
		wallPaperLastRow.setGravity(Gravity.CENTER_VERTICAL);
		mainWallPaperLayout.addView(wallPaperLastRow);

		//Create the ninth layout

		LinearLayout wallpaperNinthLayout=new LinearLayout(context);
		wallpaperNinthLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperNinthLayout.setGravity(Gravity.CENTER);
		wallpaperNinthLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperNinthLayout.setOrientation(LinearLayout.VERTICAL);
		wallPaperLastRow.addView(wallpaperNinthLayout);
		wallpaperNinthLayout.setOnClickListener(new WallpaperChoice9Listener(this));

		//Create the ninth card title text view

		TextView cardTitle9=new TextView(context);
		cardTitle9.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle9.setText(context.getResources().getString(R.string.wallpaper)+" 9");
		// Cards 9 and 11 use screenWidth/30 as the title top padding, 36 px at 1080 wide; card 10
		// uses screenWidth/40.
		cardTitle9.setPadding(0, screenWidth/30, 5, 5);
		cardTitle9.setGravity(Gravity.CENTER);
		cardTitle9.setTextColor(Color.BLACK);
		cardTitle9.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle9.setMaxLines(1);
		wallpaperNinthLayout.addView(cardTitle9);
		LauncherHelper.setTextSizeAndTypeface(cardTitle9,screenWidth/20,typeface, Typeface.NORMAL);


		//Create the 9th wallpaper view

		RelativeLayout wallpaperNinth=new WallPaperView(context,9,themeColor);
		RelativeLayout.LayoutParams wallPaperNinthParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperNinthParams.setMargins(0, padding, 0, 0);
		wallpaperNinth.setLayoutParams(wallPaperNinthParams);
		wallpaperNinth.setBackgroundColor(Color.BLACK);

		wallpaperNinthLayout.addView(wallpaperNinth);


		//Create the tenth layout
		LinearLayout wallpaperTenthLayout=new LinearLayout(context);
		wallpaperTenthLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperTenthLayout.setGravity(Gravity.CENTER);
		wallpaperTenthLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperTenthLayout.setOrientation(LinearLayout.VERTICAL);
		wallPaperLastRow.addView(wallpaperTenthLayout);
		wallpaperTenthLayout.setOnClickListener(new WallpaperChoice10Listener(this));

		//Create the tenth card title text view

		TextView cardTitle10=new TextView(context);
		cardTitle10.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle10.setText(context.getResources().getString(R.string.wallpaper)+" 10");
		cardTitle10.setPadding(0, screenWidth/40, 5, 5);
		cardTitle10.setGravity(Gravity.CENTER);
		cardTitle10.setTextColor(Color.BLACK);
		cardTitle10.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle10.setMaxLines(1);
		wallpaperTenthLayout.addView(cardTitle10);
		LauncherHelper.setTextSizeAndTypeface(cardTitle10,screenWidth/20,typeface, Typeface.NORMAL);

		//Create the 10th wallpaper view

		RelativeLayout wallPaperTenth=new WallPaperView(context,10,themeColor);
		RelativeLayout.LayoutParams wallPaperTenthParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperTenthParams.setMargins(0, padding, 0, 0);
		wallPaperTenth.setLayoutParams(wallPaperTenthParams);
		wallPaperTenth.setBackgroundColor(Color.BLACK);

		wallpaperTenthLayout.addView(wallPaperTenth);


		//Create the sixth row

		LinearLayout wallPaperFifthRow=new LinearLayout(context);
		wallPaperFifthRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenHeight/2));
		wallPaperFifthRow.setX(0);
		// The sixth row sits at 3840+960+192 = 4992, exactly where the fifth row ends. Its bottom
		// at 5952 stays inside the 6144 px content height.
		wallPaperFifthRow.setY(screenHeight*2+screenHeight/2+screenHeight/10);

		wallPaperFifthRow.setOrientation(LinearLayout.HORIZONTAL);
		wallPaperFifthRow.setBackgroundColor(Color.TRANSPARENT);
		wallPaperFifthRow.setGravity(Gravity.CENTER_VERTICAL);
		mainWallPaperLayout.addView(wallPaperFifthRow);


		//Create the eleventh layout

		LinearLayout wallpaperEleventhLayout=new LinearLayout(context);
		wallpaperEleventhLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth/2,screenHeight/2));
		wallpaperEleventhLayout.setGravity(Gravity.CENTER);
		wallpaperEleventhLayout.setBackgroundColor(Color.TRANSPARENT);
		wallpaperEleventhLayout.setOrientation(LinearLayout.VERTICAL);
		wallPaperFifthRow.addView(wallpaperEleventhLayout);
		// Card 11 is the only card in the sixth row, so under this row's gravity it sits in the
		// left half with the right half empty.
		wallpaperEleventhLayout.setOnClickListener(new WallpaperChoice11Listener(this));

		//Create the eleventh card title text view

		TextView cardTitle11=new TextView(context);
		cardTitle11.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardTitle11.setText(context.getResources().getString(R.string.wallpaper)+" 11");
		cardTitle11.setPadding(0, screenWidth/30, 5, 5);
		cardTitle11.setGravity(Gravity.CENTER);
		cardTitle11.setTextColor(Color.BLACK);
		cardTitle11.setEllipsize(TextUtils.TruncateAt.END);
		cardTitle11.setMaxLines(1);
		wallpaperEleventhLayout.addView(cardTitle11);
		LauncherHelper.setTextSizeAndTypeface(cardTitle11,screenWidth/20,typeface, Typeface.NORMAL);

		//Create the 11th wallpaper view

		RelativeLayout wallpaperEleventh=new WallPaperView(context,11,themeColor);
		RelativeLayout.LayoutParams wallPaperEleventhParams=new RelativeLayout.LayoutParams(screenWidth/2 - padding*2,
				screenHeight/2-padding*2);
		wallPaperEleventhParams.setMargins(0, padding, 0, 0);
		wallpaperEleventh.setLayoutParams(wallPaperEleventhParams);
		wallpaperEleventh.setBackgroundColor(Color.BLACK);

		wallpaperEleventhLayout.addView(wallpaperEleventh);

		// Each call builds a new tree and returns its fixed-size root. onCreate uses it as the
		// content view.
		return wallPaperActivity;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which happens at the end of
		// this method; requesting them later throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// These fields are set first because createWallpaperLayout and the preference and resource
		// lookups below all go through context.
		context=this;
		activity=this;

		// Every setting below is read from this one private preferences file. Each read falls back
		// to its default when the key is absent.
		preferences=getSharedPreferences("com.lw.fancylauncher",Context.MODE_PRIVATE);
		screenWidth=context.getResources().getDisplayMetrics().widthPixels;
		// The padding depends only on the width: 1080/30 = 36.
		padding=screenWidth/30;

		// The defaults are a green theme and a black status bar, both stored without '#'.
		themeColor=preferences.getString("THEME_COLOR", "00FF00");
		statusBarColor=preferences.getString("STATUS_BAR_COLOR",
				"000000");

		boolean isLookDigital =preferences.getBoolean("IS_FONT_DIGITAL",
				true);//For Digital look

		// Reading IS_FONT_DIGITAL defaults to true, so the bundled digital font is used unless the
		// preference says otherwise. createFromAsset throws if that asset is missing.
		if(isLookDigital)
			typeface= Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
		else
			typeface=Typeface.create("sans-serif", Typeface.NORMAL);

		boolean useStatusBar=preferences.getBoolean("IS_STATUS_BAR_VISIBLE",true);

		// The status bar is coloured only when IS_STATUS_BAR_VISIBLE is true (default) and the
		// device runs Lollipop or later, where setStatusBarColor exists. Otherwise the system
		// colour is left unchanged.
		if(useStatusBar) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.setStatusBarColor(Color.parseColor("#" + statusBarColor));
			}
		}

		// The height must be read before createWallpaperLayout; if it were left at its default of
		// 0, every row, card and preview height would collapse.
		screenHeight=context.getResources().getDisplayMetrics().heightPixels;


		// The layout is built only after all fields above are set, because it reads the size,
		// padding, colour and typeface fields directly.
		setContentView(createWallpaperLayout());
		// Immersive mode is applied only after the content view is in place.
		LauncherHelper.applyImmersiveMode(activity);
	}
}
