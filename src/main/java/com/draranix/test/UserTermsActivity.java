/*
 * Shows fixed service terms in a TextView that contains one tappable link. The paragraph tags in
 * the source string become line breaks and spaces. A URLSpan is then laid over a fixed character
 * range of the converted text, and LinkMovementMethod makes that span respond to taps. The return
 * image gets a UserTermsCloseListener bound to this activity, and the Back key calls finish.
 */
package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.UserTermsCloseListener;

public class UserTermsActivity extends Activity {

	private TextView termsContent;
	private ImageView returnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms);

		termsContent = (TextView) findViewById(R.id.tv_terms_content);
		returnButton = (ImageView) findViewById(R.id.img_terms_return);

		String terms = "1、本条款阐述乐途行（tours.example）有关服务内容与准则的声明。本条款告知当您访问乐途行网站时，我们将提供服务的内容与我们提供内容的发布准则，以及对所有访问者和注册会员的要求和强制性要求。<p>"
				+ "<p>2、本条款适用于以下网址：www.tours.example 对于以上网址（端口）以外的任何有关本站的说明、介绍、宣传等页面，不代表本站观点，与本站无关，本站对以上内容不负责亦不负任何法律责任。<p>"
				+ "<p>3、对于乐途行（tours.example）中可能引用的连接等，我们有专门人员定期跟踪其内容之合法性，欢迎有关部门，广大网友的参与监督，对于以上连接内容，本站只做引用，不代表本站观点，访问者通过本站连接到其他网站或网页，不代表该站点或网页所宣传之内容或观点与本站相关性，与本站无关，本站对其内容不负责,任何透过乐途行网页而连接及得到之资讯、产品及服务，乐途行概不负责，亦不负任何法律责任。<p>"
				+ "<p>4、乐途行（tours.example）(以下简称“乐途行”)，乐途行无偿为网友提供文学，生活，图片，声音，讨论区等内容。所有内容在发布前，都经过专门管理人员的审核，确定内容之合法性。<p>"
				+ "<p>5、乐途行为集中管理斑竹负责制，拥有完善的管理员（斑竹）队伍。对发布内容，访问者与注册会员的言论能及时审核，确保内容之合法性。对于发布内容及言论纯属个人、他人（组织）意见，不代表本站观点。<p>"
				+ "<p>6、乐途行对所有登载内容拥有绝对的管理权限。乐途行站长/管理员拥有对其所管辖内容，按照站务及版务规则拥有绝对充分管理权限，任何对管理有异议的访问者可投诉解决，否则必须服从管理。<p>"
				+ "<p>7、乐途行遵守中华人民共和国法律法规，网站内容、注册会员资料以及言论严厉禁止如下内容：<p></p></p>（一）反对宪法所确定的基本原则的；<p></p></p>（二）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；<p></p></p>（三）损害国家荣誉和利益的；<p></p></p>（四）煽动民族仇恨、民族歧视，破坏民族团结的；<p></p></p>（五）破坏国家宗教政策，宣扬邪教和封建迷信的；<p></p></p>（六）散布谣言，扰乱社会秩序，破坏社会稳定的；<p></p></p>（七）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；<p></p></p>（八）侮辱或者诽谤他人，侵害他人合法权益的；<p></p></p>（九）含有法律、行政法规禁止的其他内容的。<p></p></p>（以上内容引用自中华人民共和国《互联网信息服务管理办法》第十五条）<p>"
				+ "<p>8、乐途行支持配合有关管理部门为清理有害信息所采取的检查、管理活动，并欢迎广大网友监督，如发现任何《办法》第十五条中包括的内容，请及时与我们联系，我们将及时清除可能出现的有害信息。<p>"
				+ "<p>9、所有乐途行的访问者与注册会员必须接受本站服务条款，访问和注册将意味着默认接受。如对服务条款有异议您可随时退出并将在本站不欢迎。<p>"
				+ "<p>10、乐途行会员在遵守服务条款的前提下可以免费自由使用服务。一旦访问者或会员活动违反国家法律法规和站内服务条款，按《办法》第十六条之规定立即停止/禁止该会员资格，禁止该会员访问、使用乐途行的服务，并保存该访问者的相关记录，向国家有关机关报告。<p>"
				+ "<p>11、乐途行拥有以上服务条款的解释权，并保留改变服务条款而不事先通知的权利。<p>";

		// Each "<p>" (3 chars) becomes "\r\n" (2 chars) and each "</p>" (4 chars) becomes two
		// spaces. The text therefore shrinks by one char per opening tag and by two per closing
		// tag.
		String temp = terms.replaceAll("<p>", "\r\n");
		temp = temp.replaceAll("</p>", "  ");

		SpannableString spannableString = new SpannableString(temp);

		URLSpan url = new URLSpan("http://www.tours.example");
		// Offsets 117 to 134 count into the converted text, not the literal, so editing the terms
		// or the replacements above shifts the link. An end past the text length makes setSpan
		// throw IndexOutOfBoundsException.
		spannableString.setSpan(url, 117, 134,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		termsContent.setText(spannableString);

		// Without this movement method the span is drawn, but tapping it does nothing.
		termsContent.setMovementMethod(LinkMovementMethod.getInstance());

		returnButton.setOnClickListener(new UserTermsCloseListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back closes the page, and the event is still passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
