// Shared by the tool box pages: the app's JS bridge "android" (getSite, getAppName, getZodiacList, toBack)
// and the numbers 1-49 with the colour, zodiac and element of the active year.
var site = android.getSite();
var balls = JSON.parse(android.getZodiacList());
var ZODIACS = "鼠牛虎兔龙蛇马羊猴鸡狗猪".split("");

function ball(n) {
  for (var i = 0; i < balls.length; i++) {
    if (balls[i].number == n) return balls[i];
  }
  return {number: n, numberColor: "#333333", zodiacAbbreviate: "", numberMaterial: ""};
}

/** The number in its colour, with its zodiac and element. */
function ballHtml(n) {
  var b = ball(n);
  return '<span class="ball" style="color:' + b.numberColor + '">' + (n < 10 ? "0" : "") + n + "</span>"
      + (b.zodiacAbbreviate ? "<small>" + b.zodiacAbbreviate + "/" + b.numberMaterial + "</small>" : "");
}

/** The numbers whose zodiac is z. */
function numbersOf(z) {
  var out = [];
  for (var n = 1; n <= 49; n++) {
    if (ball(n).zodiacAbbreviate == z) out.push(n);
  }
  return out;
}

/** 1..max at random. */
function random(max) {
  return Math.floor(Math.random() * max) + 1;
}

/** count different numbers of 1-49. */
function draw(count) {
  var all = [], out = [];
  for (var n = 1; n <= 49; n++) all.push(n);
  while (out.length < count) out.push(all.splice(random(all.length) - 1, 1)[0]);
  return out;
}

/** 1..max from a text: the same text gives the same number. */
function hash(text, max) {
  var h = 0;
  for (var i = 0; i < text.length; i++) h = (h * 31 + text.charCodeAt(i)) % 1000003;
  return h % max + 1;
}

function show(html) {
  document.getElementById("result").innerHTML = html;
}

/** The top bar: back through the app, the title, the app and the site. */
function header(title) {
  document.title = title;
  var bar = document.createElement("div");
  bar.className = "bar";
  bar.innerHTML = '<button onclick="android.toBack()">返回</button><b>' + title + "</b><span>" + android.getAppName() + " 站点" + site + "</span>";
  document.body.insertBefore(bar, document.body.firstChild);
}
